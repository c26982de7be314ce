// Stand-in for achartengine's PieChart (org.achartengine.chart.PieChart); its one subclass,
// CustomPieChart, does the drawing.
package org.achartengine.chart;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public abstract class PieChart extends RoundChart {

    public PieChart(CategorySeries dataset, DefaultRenderer renderer) {
        super(dataset, renderer);
    }
}

// Stand-in for achartengine's XYMultipleSeriesDataset (org.achartengine.model): the series of an
// XY chart.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<XYSeries>();

    public XYSeries[] getSeries() {
        return series.toArray(new XYSeries[series.size()]);
    }
}

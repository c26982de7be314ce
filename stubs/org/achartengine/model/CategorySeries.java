// Stand-in for achartengine's CategorySeries (org.achartengine.model.CategorySeries): named values
// of a pie chart.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
    private final List<String> categories = new ArrayList<String>();
    private final List<Double> values = new ArrayList<Double>();

    public int getItemCount() {
        return values.size();
    }

    public double getValue(int index) {
        return values.get(index);
    }

    public String getCategory(int index) {
        return categories.get(index);
    }
}

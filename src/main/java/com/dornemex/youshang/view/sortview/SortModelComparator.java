/*
 * Orders SortModel items for SortAdapter by passing their sort letters to compareLetters; other
 * argument types fail the cast.
 */
package com.dornemex.youshang.view.sortview;

final class SortModelComparator extends SortLetterComparator {
    final SortAdapter adapter;
    SortModelComparator(SortAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public final int compare(Object o1, Object o2) {
        SortModel m1 = (SortModel) o1;
        SortModel m2 = (SortModel) o2;
        return super.compareLetters(m1.getSortLetters(), m2.getSortLetters());
    }
}

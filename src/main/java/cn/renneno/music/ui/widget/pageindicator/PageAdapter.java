/*
 * Implemented by pager adapters whose indicator should count pages rather than positions.
 */
package cn.renneno.music.ui.widget.pageindicator;

/**
 * A pager adapter that tells the indicators its real page count (a looping banner has more
 * positions than pages); the indicators show position % getCount().
 */
public interface PageAdapter {
    int getCount();
}

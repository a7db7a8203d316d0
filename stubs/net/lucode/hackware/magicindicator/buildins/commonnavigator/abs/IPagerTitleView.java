/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator...abs.IPagerTitleView): a tab
 * title that the navigator tells when it is entered/selected or left/deselected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The stand-in's navigator calls this with leavePercent 1 when a title stops being selected.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The stand-in's navigator calls this with enterPercent 1 when a title becomes selected.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator...abs.IPagerIndicator): the
 * stand-in's navigator draws no indicator, so this only types CommonNavigatorAdapter.getIndicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}

// Part of the stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator):
// what MagicIndicator needs from the navigator view it hosts, namely the pager's page events.
package net.lucode.hackware.magicindicator;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

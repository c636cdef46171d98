// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator), which no
// registry serves: what a MagicIndicator hands its navigator.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

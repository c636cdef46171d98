// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator), which
// no registry serves: only the position lookup that indicators use.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public final class FragmentContainerHelper {

    private FragmentContainerHelper() {
    }

    /**
     * The data of tab {@code index}. An index outside the list gets the nearest end tab's data,
     * moved sideways by one tab width per step past the end.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData ref;
        int steps;
        if (index < 0) {
            ref = positionDataList.get(0);
            steps = index;
        } else {
            ref = positionDataList.get(positionDataList.size() - 1);
            steps = index - positionDataList.size() + 1;
        }
        int offset = steps * ref.width();
        PositionData result = new PositionData();
        result.mLeft = ref.mLeft + offset;
        result.mTop = ref.mTop;
        result.mRight = ref.mRight + offset;
        result.mBottom = ref.mBottom;
        result.mContentLeft = ref.mContentLeft + offset;
        result.mContentTop = ref.mContentTop;
        result.mContentRight = ref.mContentRight + offset;
        result.mContentBottom = ref.mContentBottom;
        return result;
    }
}

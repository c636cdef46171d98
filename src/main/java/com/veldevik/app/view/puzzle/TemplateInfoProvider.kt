/*
 * Turns a PuzzleTemplate into one PictureModel per hollow. Each hollow's vertices are in template
 * units, so they are multiplied by the target pixel width and height; the scaled points then give
 * a bounding box, plus an outline path and centre for non-regular layouts. The template's merge
 * lists become the hollow's masks. Its control groups then link pictures that share an edge, and
 * every picture is asked to work out its drag directions. The second builder rebuilds the same
 * layout at a new size and carries over each picture's bitmap, rotation and flips by index.
 */
package com.veldevik.app.view.puzzle

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Point

class TemplateInfoProvider(val template: PuzzleTemplate) {

    companion object {
        private const val HOLLOW_JSON_KEY = "hollows"
        private const val CIRCLE_JSON_KEY = "circles"
        private const val WIDTH_JSON_KEY = "width"
        private const val HEIGHT_JSON_KEY = "height"
        private const val CONTROL_JSON_KEY = "controls"
        private const val IS_REGULAR_JSON_KEY = "isRegular"
    }

    /**
     * Always returns true, so the hollow builder takes the bounding-box-only branch and builds no
     * Path or centre point.
     */
    fun getIsRegular(): Boolean = true

    /**
     * Uses integer division, so averages are truncated. The list must not be empty, or the
     * division throws.
     */
    private fun getCenterPoint(pointList: List<Point>): Point {
        val size = pointList.size
        var totalX = 0
        var totalY = 0
        for (point in pointList) {
            totalX += point.x
            totalY += point.y
        }
        val averageX = totalX / size
        val averageY = totalY / size
        return Point(averageX, averageY)
    }

    /**
     * Returns hollows in template order, and callers pair them with bitmaps by that index. The
     * points buffer is reused for every hollow, so it is cleared at the start of each one.
     */
    private fun getHollowListByJsonFile(
        width: Int,
        jigsawHeight: Int,
        puzzleTemplate: PuzzleTemplate,
        isRegular: Boolean,
        ratio: Float,
    ): List<HollowModel> {
        val hollowList: MutableList<HollowModel> = ArrayList()
        val hollows: List<PuzzleTemplate.Hollow>? = puzzleTemplate.hollows
        val points: MutableList<Point> = ArrayList()
        if (hollows != null) {
            for (hollowIndex in hollows.indices) {
                points.clear()
                val hollow = hollows[hollowIndex]
                val vertexs: List<PuzzleTemplate.Vertex>? = hollow.vertexs
                if (vertexs != null) {
                    for (vertex in vertexs) {
                        val x = vertex.x * width
                        val y = vertex.y * jigsawHeight
                        points.add(Point(x.toInt(), y.toInt()))
                    }
                }
                val path = Path()
                if (!isRegular) {
                    for ((iIndex, point) in points.withIndex())
                        if (iIndex == 0)
                            path.moveTo(point.x.toFloat(), point.y.toFloat())
                        else
                            path.lineTo(point.x.toFloat(), point.y.toFloat())
                    path.close()
                }
                // For points (10,20), (50,5) and (30,40) this gives [10, 5, 50, 40], so the hollow
                // is at (10,5) with size 40x35.
                val pointsHollow = getPointsHollow(points)
                val hollowModel = if (isRegular) {
                    HollowModel(
                        pointsHollow[0],
                        pointsHollow[1],
                        pointsHollow[2] - pointsHollow[0],
                        pointsHollow[3] - pointsHollow[1]
                    )
                } else {
                    val centerPoint: Point = getCenterPoint(points)
                    HollowModel(
                        pointsHollow[0],
                        pointsHollow[1],
                        pointsHollow[2] - pointsHollow[0],
                        pointsHollow[3] - pointsHollow[1],
                        path,
                        centerPoint
                    )
                }
                // The template's merge entries for this hollow are added to the model's masks.
                hollows[hollowIndex].merge?.let {
                    hollowModel.masks.addAll(it)
                }
                hollowList.add(hollowModel)
            }
        }
        return hollowList
    }

    private fun getPointsHollow(points: List<Point>): Array<Float> {
        // -1 means "not yet set", so the first point fills all four values. An empty list returns
        // all -1, which gives a 0x0 box at (-1,-1).
        var minX = -1f
        var maxY = -1f
        var maxX = -1f
        var minY = -1f
        for (point in points) {
            val x = point.x
            val y = point.y
            if (x < minX || minX == -1f) {
                minX = x.toFloat()
            }
            if (x > maxX || maxX == -1f) {
                maxX = x.toFloat()
            }
            if (y < minY || minY == -1f) {
                minY = y.toFloat()
            }
            if (y > maxY || maxY == -1f) {
                maxY = y.toFloat()
            }
        }
        return arrayOf(minX, minY, maxX, maxY)
    }

    /**
     * Same [minX, minY, maxX, maxY] order as the polygon version, here for a circle's square
     * bounds.
     */
    private fun getPointsHollowForCircle(cx: Float, cy: Float, radius: Float): Array<Float> {
        val minX = cx - radius
        val minY = cy - radius
        val maxX = cx + radius
        val maxY = cy + radius
        return arrayOf(minX, minY, maxX, maxY)
    }

    fun getJigsawHeightWidthRatio(): Float {
        // Float division. A template 1000 wide and 1500 high gives 1.5.
        return template.height / template.width.toFloat()
    }

    /**
     * Within each control group, every control is paired with every other control in that group
     * that has a different picture index. A group of three gives six addEffectPictureModel calls.
     * Indices must lie inside pictureList, and a null group throws. Drag directions are set up
     * only after all links exist.
     */
    private fun handleEffectPicModel(puzzleTemplate: PuzzleTemplate, pictureList: List<PictureModel>) {
        val controlArray = puzzleTemplate.controls
        if (controlArray != null) {
            for (controlList in controlArray) {
                for (control in controlList!!) {
                    val pictureModel = pictureList[control.p]
                    for (control2 in controlList) {
                        val effectIndex = control2.p
                        if (effectIndex != control.p) {
                            val effiectPic = pictureList[effectIndex]
                            pictureModel.addEffectPictureModel(control.l, control2.l, effiectPic)
                        }
                    }
                }
            }
        }
        for (pictureModel in pictureList) {
            pictureModel.initCanDragDirectionList()
        }
    }

    fun getPictureModelList(bitmapList: List<Bitmap>, width: Int, height: Int): List<PictureModel> {
        val pictureList: MutableList<PictureModel> = ArrayList()
        val hollowList = getHollowListByJsonFile(
            width, height,
            template,
            getIsRegular(),
            getJigsawHeightWidthRatio()
        )
        for ((i, hollowModel) in hollowList.withIndex()) {
            // bitmapList needs at least as many entries as there are hollows. Extra bitmaps are
            // ignored.
            val pictureModel = PictureModel(bitmapList[i], hollowModel)
            pictureList.add(pictureModel)
        }
        // If the template has no controls, no picture is linked and none gets
        // initCanDragDirectionList.
        if (!template.controls.isNullOrEmpty())
            handleEffectPicModel(template, pictureList)
        return pictureList
    }

    fun getPictureModelList2(oldModelList: List<PictureModel>, width: Int, height: Int): List<PictureModel> {
        val newPictureList: MutableList<PictureModel> = ArrayList()
        val hollowList = getHollowListByJsonFile(
            width, height,
            template,
            getIsRegular(),
            getJigsawHeightWidthRatio()
        )
        for ((i, hollowModel) in hollowList.withIndex()) {
            // Old and new lists are matched by position, so oldModelList must have at least as
            // many entries as there are hollows. Effect links are built fresh, not copied.
            val picture = oldModelList[i]
            val pictureModel = PictureModel(picture.bitmapPicture, hollowModel)

            pictureModel.rotateDegree = picture.rotateDegree
            pictureModel.overTurnHorizontal = picture.overTurnHorizontal
            pictureModel.overTurnVertical = picture.overTurnVertical
            newPictureList.add(pictureModel)
        }
        // Called without checking for controls. With null controls it still initialises each
        // picture's drag directions.
        handleEffectPicModel(template, newPictureList)
        return newPictureList
    }
}

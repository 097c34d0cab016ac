/*
 * Lets a binding get its views' clicks through one method.
 */
package listeners

/**
 * A data binding that handles its views' clicks itself: [onClick] gets the source id that the
 * binding gave the view's [callbacks.ClickListenerImpl].
 */
interface ClickHandler {
    /**
     * sourceId tells which view was clicked.
     */
    fun onClick(sourceId: Int)
}

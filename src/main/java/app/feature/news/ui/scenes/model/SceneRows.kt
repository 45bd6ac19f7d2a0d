/*
 * Plain row models; as data classes they compare by their text.
 */
package app.feature.news.ui.scenes.model

/** The rows of a scene list: a header, one row a scene, a footer. */
data class SceneHeader(val title: CharSequence)

data class SceneItem(val name: CharSequence)

data class SceneFooter(val text: CharSequence)

package app.home.model

/** What a home card shows and reports: its texts before and after it is done, and its click event. */
data class CardItemInfo(
    val id: Int,
    val key: String,
    val name: String,
    val desc: String,
    val icon: String,
    val button: String,
    val doneTitle: String,
    val doneDesc: String,
    val clickEvent: String
)

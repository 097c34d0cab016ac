package model

/** Everything a section's home screen shows. */
data class HomeSection(
    val feed: List<HomeFeedItem>,
    val events: List<HomeEvent>,
    val menus: List<HomeMenu>,
    val meta: HomeMeta,
)

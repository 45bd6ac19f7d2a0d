package app.base.lib.common.ui

/** Marks an Activity that the SDK counts as a page of its own. */
interface TrackedPage

package S5

/** The sections of the current school. */
class SectionsSource

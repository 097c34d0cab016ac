package components

/** Marks a hand-written component class that stands where Hilt would generate one. */
interface GeneratedComponent

package app.imageeditor

/** Where the image editor takes a new image from. */
enum class ChooseInputOption { CAMERA, GALLERY }

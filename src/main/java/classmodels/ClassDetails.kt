package classmodels

/** The selected class as the messages list shows it: [models.ClassSelection] (one class). */
typealias ClassDetails = models.ClassSelection

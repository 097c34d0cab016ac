package tracking

/** Id 19 of the singleton graph: the sections repository. */
typealias MeasurementRef = repository.SectionsRepository

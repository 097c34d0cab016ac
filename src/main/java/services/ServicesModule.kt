package services

/** A module of the activity graph that names one group of Retrofit services. */
class ServicesModule

package app.main.events

import android.os.Bundle
import app.mappers.AppMappers
import base.Mapper
import classes.ClassUpdate
import model.DiningStateUpdate

/** The navigation entry that opens the media section [update]. */
fun Mapper.toSectionNavRoute(update: DiningStateUpdate): MainSection =
    AppMappers.toSectionNavRoute(this, update)

/** The navigation entry that opens the class screen [update], with [bundle] as its arguments. */
fun Mapper.createRoomsNavRoute(update: ClassUpdate, bundle: Bundle?): MainSection? =
    AppMappers.createRoomsNavRoute(update, bundle)

package app.auth

import resource.ResourceSuccess

/** The signed-in state as the main screen reads it: [data] holds whether a user is signed in. */
data class AuthSession(val data: ResourceSuccess<Boolean>)

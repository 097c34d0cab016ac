package com.branelor.pbis.behavior

import app.state.ResourceState
import app.state.SuccessState
import result.ResultHolder

/** Notes are shown to a signed-in user (the sign-in state holds a success with true). */
fun ResultHolder<ResourceState<Boolean>>.canSeeNotes(): Boolean =
    (content as? SuccessState<Boolean>)?.data == true

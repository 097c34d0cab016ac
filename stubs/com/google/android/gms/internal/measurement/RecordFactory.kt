// Stand-in for an internal Google Analytics (measurement) factory interface under a made-up name: builds a new record holding the given value.
package com.google.android.gms.internal.measurement

interface RecordFactory {
    fun newRequest(n: RecordValue?): Any?
}

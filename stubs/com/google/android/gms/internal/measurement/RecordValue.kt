// Stand-in for an internal Google Analytics (measurement) value type under a made-up name (used only as a type, by RecordFactory and its implementer).
package com.google.android.gms.internal.measurement

interface RecordValue

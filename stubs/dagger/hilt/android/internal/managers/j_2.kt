// Stand-in for Hilt's ServiceComponentManager.ServiceComponentBuilderEntryPoint under its machine-made name: the hand-written app component implements it without its builder method, so it is a marker here.
package dagger.hilt.android.internal.managers

interface j_2

// Stand-in for androidx.activity.result.contract.ActivityResultContract under a made-up name: the served contract, as the machine-made l1_2 types it.
package contracts

typealias ResultContract = com.google.android.gms.internal.measurement.l1_2

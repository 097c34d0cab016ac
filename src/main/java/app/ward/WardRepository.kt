/*
 * Records the chosen ward in three places in turn: the state holder's selected value, the
 * "last_selected_ward" preference, and the rooms request interceptor's ward id. Both methods take
 * these steps; one is given the ward, the other finds it by id among the holder's current wards.
 */
package app.ward

import model.Ward
import channels.NotificationChannel
import m9.WardPreferences
import messaging.MessageQueue
import app.network.interceptors.RoomsRequestInterceptor

class WardRepository(
    val localDataSource: NotificationChannel,
    val remoteDataSource: MessageQueue,
    val roomsRequestInterceptor: RoomsRequestInterceptor
) {

    suspend fun selectWard(ward: Ward) {
        // 设置选中病区到本地数据源
        val wardStateHolder = localDataSource.wardStateHolder
        wardStateHolder.selectedWard.value = ward

        // 设置选中病区到首选项
        val wardPreferences: WardPreferences = localDataSource.wardPreferences
        wardPreferences.preferenceStore.putString("last_selected_ward", ward.id)

        // 设置选中病区到请求拦截器
        roomsRequestInterceptor.wardId = ward.id


    }

    suspend fun selectWardById(wardId: String) {
        // 设置选中病区到本地数据源
        val wardStateHolder = localDataSource.wardStateHolder
        // first throws NoSuchElementException when no current ward has this id, before anything is
        // changed.
        val ward =
            wardStateHolder.wards.value.first { it.id == wardId }
        wardStateHolder.selectedWard.value = ward

        // 设置选中病区到首选项
        val wardPreferences: WardPreferences = localDataSource.wardPreferences
        wardPreferences.preferenceStore.putString("last_selected_ward", wardId)

        // 设置选中病区到请求拦截器
        roomsRequestInterceptor.wardId = wardId
    }

}

/*
 * Holds the thread's member list for its screen: the list is written through mutableMembers and
 * observed through members, which is the same object typed read-only.
 */
package com.branelor.chat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.thread.ThreadMappers
import base.BaseViewModel
import com.branelor.chat.ui.models.RecipientUI
import domain.ward.WardDataSource
import repository.DataRepository

/**
 * The members of a thread, for the thread's members screen: everyone in it except the signed-in
 * user, parents first, then students, then staff, each group by name (LoadMembersContinuation
 * loads them).
 */
class MessagesThreadMembersViewModel(
    val repository: DataRepository,
    val threadMappers: ThreadMappers,
    val currentUserUseCase: WardDataSource,
) : BaseViewModel() {

    /**
     * Public and mutable, so code outside the class fills it; it holds no value until then.
     */
    val mutableMembers: MutableLiveData<List<RecipientUI>> = MutableLiveData()
    val members: LiveData<List<RecipientUI>> = mutableMembers
}

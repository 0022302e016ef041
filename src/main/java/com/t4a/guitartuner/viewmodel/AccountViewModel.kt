/*
 * Holds three LiveData values that stay empty until their setters run, so observers get nothing
 * before then; each setter replaces the value and notifies active observers.
 */
package com.t4a.guitartuner.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.t4a.guitartuner.utils.AccountStatus

/**
 * The user's account as MainActivity finds it at start: status, grace period and ad consent.
 */
class AccountViewModel(val firebaseAuth: FirebaseAuth) : ViewModel() {
    /**
     * Writable copy kept private; callers read accountStatus and change it only through
     * setAccountStatus.
     */
    private val _accountStatus = MutableLiveData<AccountStatus>()
    val accountStatus: LiveData<AccountStatus> get() = _accountStatus

    private val _gracePeriod = MutableLiveData<Boolean>()
    val gracePeriod: LiveData<Boolean> get() = _gracePeriod

    private val _gdprAdConsentGiven = MutableLiveData<Boolean>()
    val gdprAdConsentGiven: LiveData<Boolean> get() = _gdprAdConsentGiven

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setAccountStatus(value: AccountStatus) {
        _accountStatus.value = value
    }

    fun setGracePeriod(value: Boolean) {
        _gracePeriod.value = value
    }

    fun setGdprAdConsentGiven(value: Boolean) {
        _gdprAdConsentGiven.value = value
    }
}

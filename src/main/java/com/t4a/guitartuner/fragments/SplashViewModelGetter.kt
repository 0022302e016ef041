/*
 * When invoked, this resolves a SplashViewModel through Koin. It takes the ViewModelStore from
 * ownerProducer, picks the creation extras, and looks the model up in the fragment's Koin scope
 * using the optional qualifier and parameters. As a () -> ViewModel, it can be used as a lazy
 * ViewModel factory.
 */
package com.t4a.guitartuner.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.t4a.guitartuner.viewmodel.SplashViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashViewModelGetter(private val fragment: Fragment,
                        private val qualifier: Qualifier?,
                        private val ownerProducer: () -> ViewModelStoreOwner,
                        private val extrasProducer: (() -> CreationExtras?)?,
                        private val parameters: (() -> ParametersHolder)?): () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val store = ownerProducer.invoke().viewModelStore
        // Extras from extrasProducer are used when it exists and returns non-null; otherwise the
        // fragment's default creation extras are used.
        return resolveViewModel(SplashViewModel::class, store, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters)
    }
}

/*
 * Hosts the Compose tuner UI in a fragment: onCreateView returns a ComposeView whose content is
 * T4AApp driven by the view model.
 */
package com.t4a.guitartuner.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.t4a.guitartuner.ui.compose.T4AApp
import com.t4a.guitartuner.viewmodel.TunerViewModel

/**
 * The tuner screen, the start of the navigation graph; it shares the activity's TunerViewModel.
 */
class TunerFragment : Fragment() {
    /**
     * Looked up lazily on the first onCreateView; the cast throws if the getter's result is not a
     * TunerViewModel.
     */
    private val tunerViewModel by lazy {
        TunerViewModelGetter(this, null, ActivityOfFragmentGetter(this), null, null)() as TunerViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { T4AApp(tunerViewModel) }
    }
}

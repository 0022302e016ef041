/*
 * Shows three consent checkboxes seeded from Prefs, lets the user toggle them and expand help
 * text, and writes the choices back when the user confirms. onCreateView sets the boxes from the
 * stored analytics, crash-report and personalized-ad flags, and onViewCreated wires up the
 * listeners. Nothing is saved until the confirm button is pressed, after which the screen pops
 * itself off the navigation back stack.
 */
package com.t4a.guitartuner.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.t4a.guitartuner.R
import com.t4a.guitartuner.databinding.FragmentGdprBinding
import com.t4a.guitartuner.utils.Prefs
import org.koin.android.ext.android.inject

class GdprFragment : Fragment() {

    private var _binding: FragmentGdprBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val prefs: Prefs by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGdprBinding.inflate(inflater, container, false)
        val root = binding.root

        // Checkbox 1 maps to analytics, 2 to crash reports and 3 to personalized ads. The save
        // handler below uses the same mapping.
        binding.gdprCheckbox1.isChecked = prefs.analyticsEnabled
        binding.gdprCheckbox2.isChecked = prefs.crashReportsEnabled
        binding.gdprCheckbox3.isChecked = prefs.showPersonalizedAds

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping a title toggles its checkbox, so the whole row works as the tap target.
        binding.gdprTitle1.setOnClickListener { binding.gdprCheckbox1.toggle() }
        binding.gdprTitle2.setOnClickListener { binding.gdprCheckbox2.toggle() }
        binding.gdprTitle3.setOnClickListener { binding.gdprCheckbox3.toggle() }

        // Each arrow button flips its own help panel. If the panel is visible, it is hidden and
        // the down arrow is shown; otherwise the panel is shown and the icon becomes the close
        // button. Buttons 2 and 3 repeat this for their panels.
        binding.imageButton1.setOnClickListener {
            if (binding.gdprMoreInfo1.visibility == View.VISIBLE) {
                binding.imageButton1.setImageResource(R.drawable.down_arrow)
                binding.gdprMoreInfo1.visibility = View.GONE
            } else {
                binding.imageButton1.setImageResource(R.drawable.close_button)
                binding.gdprMoreInfo1.visibility = View.VISIBLE
            }
        }
        binding.imageButton2.setOnClickListener {
            if (binding.gdprMoreInfo2.visibility == View.VISIBLE) {
                binding.imageButton2.setImageResource(R.drawable.down_arrow)
                binding.gdprMoreInfo2.visibility = View.GONE
            } else {
                binding.imageButton2.setImageResource(R.drawable.close_button)
                binding.gdprMoreInfo2.visibility = View.VISIBLE
            }
        }
        binding.imageButton3.setOnClickListener {
            if (binding.gdprMoreInfo3.visibility == View.VISIBLE) {
                binding.imageButton3.setImageResource(R.drawable.down_arrow)
                binding.gdprMoreInfo3.visibility = View.GONE
            } else {
                binding.imageButton3.setImageResource(R.drawable.close_button)
                binding.gdprMoreInfo3.visibility = View.VISIBLE
            }
        }

        // Saves all three choices together and marks the consent flow as completed before leaving.
        // Leaving the screen any other way keeps the previously stored values.
        binding.gdprButton.setOnClickListener {
            prefs.analyticsEnabled = binding.gdprCheckbox1.isChecked
            prefs.crashReportsEnabled = binding.gdprCheckbox2.isChecked
            prefs.showPersonalizedAds = binding.gdprCheckbox3.isChecked
            prefs.gdprCompletedVersion = 5
            findNavController().popBackStack()
        }
    }
}

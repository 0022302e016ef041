/*
 * Supplies spinner rows that each show a flag image and a language name for one
 * LanguageSpinnerItem. The closed spinner and its dropdown list both get their rows from one
 * private builder, so both look the same. Each call inflates a new row and ignores convertView.
 */
package com.t4a.guitartuner.adapter

import android.app.Service
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.t4a.guitartuner.R

class LanguageSpinnerAdapter(
    context: Context,
    resource: Int,
    pickerItems: List<LanguageSpinnerItem>
) : ArrayAdapter<LanguageSpinnerItem>(context, resource, pickerItems) {
    /**
     * Holds the same list that was handed to the superclass; rows read it by position, so every
     * position must be below its size.
     */
    private var languageSpinnerItems = pickerItems
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return languageSpinnerView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return languageSpinnerView(position, convertView, parent)
    }

    /**
     * Example: an item whose code is "EN" looks up the drawable "fl_en". getIdentifier returns 0
     * when no drawable has that name.
     */
    private fun languageSpinnerView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater =
            context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row: View = layoutInflater.inflate(R.layout.language_spinner_item_layout, parent, false)
        val flagImageView = row.findViewById<AppCompatImageView>(R.id.flagIconView)
        val languageTextView: AppCompatTextView = row.findViewById(R.id.languageTextView)
        // Flag drawables are named "fl_" followed by the lowercase language code
        flagImageView.setImageResource(
            context.resources.getIdentifier(
                "fl_" + languageSpinnerItems[position].code.lowercase(),
                "drawable",
                context.packageName
            )
        )
        // The name is shown as given, with no case change.
        languageTextView.text = languageSpinnerItems[position].name
        return row
    }
}

/*
 * Shows each NoteLanguages entry as a spinner row with its name above its notes, which are joined
 * by commas. getView and getDropDownView run the same steps with the layout passed in as resource,
 * so the selected item and the open list look alike. Every call inflates a new row and does not
 * reuse convertView.
 */
package com.t4a.guitartuner.adapter

import android.app.Service
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.t4a.guitartuner.R
import com.t4a.guitartuner.utils.NoteLanguages

class NoteLanguageSpinnerAdapter(
    context: Context, resource: Int, pickerItems: Array<NoteLanguages>
) :
    ArrayAdapter<NoteLanguages>(context, resource, pickerItems) {
    private var noteLanguageSpinnerItems = pickerItems
    /**
     * This layout must contain views with the ids name and description. Otherwise findViewById
     * returns null, and assigning it to the non-null text view types throws.
     */
    private var layout = resource

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater =
            context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row: View = layoutInflater.inflate(layout, parent, false)
        val name: AppCompatTextView = row.findViewById(R.id.name)
        val description: AppCompatTextView = row.findViewById(R.id.description)
        name.text = noteLanguageSpinnerItems[position].name
        // Example: notes C, D and E become the text "C, D, E".
        description.text = noteLanguageSpinnerItems[position].notes.joinToString(", ")
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater =
            context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row: View = layoutInflater.inflate(layout, parent, false)
        val name: AppCompatTextView = row.findViewById(R.id.name)
        val description: AppCompatTextView = row.findViewById(R.id.description)
        name.text = noteLanguageSpinnerItems[position].name
        // This repeats getView line for line, so any change to the row format must be made in both
        // methods.
        description.text = noteLanguageSpinnerItems[position].notes.joinToString(", ")
        return row
    }
}

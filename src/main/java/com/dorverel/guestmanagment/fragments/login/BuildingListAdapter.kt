/*
 * Lists building names in a RecyclerView, one custom_building_view row per item, and reports a
 * tapped row to the ClickBuildingItem callback given at construction. The list is held as passed
 * with no update methods, so its size fixes the row count.
 */
package com.dorverel.guestmanagment.fragments.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorverel.guestmanagment.R
import com.dorverel.guestmanagment.models.networkresponse.buildinglist.BuildingsItem

class BuildingListAdapter(
    val context: Context,
    val buildings: List<BuildingsItem> = ArrayList<BuildingsItem>(),
    val clickBuildingItem: ClickBuildingItem
) : RecyclerView.Adapter<BuildingListAdapter.ViewHolder>() {


    interface ClickBuildingItem {
        fun onBuildingSelected(buildingsItem: BuildingsItem)
    }

    /**
     * Holds no view references; onBindViewHolder looks the TextView up again on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_building_view, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.text_building).text =
            buildings[position].buildingName
        holder.itemView.setOnClickListener {
            // Indexes with the position captured when this row was bound.
            clickBuildingItem.onBuildingSelected(buildings[position])
        }
    }

    override fun getItemCount(): Int {
        return buildings.size
    }
}

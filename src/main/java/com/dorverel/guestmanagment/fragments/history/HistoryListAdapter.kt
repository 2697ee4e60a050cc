/*
 * Binds each RequestListItem to a history row and passes a row tap to the ClickRequestItem
 * callback. Each bind looks up the row's views by id, fills in the text fields and loads the
 * profile image. It then styles the status from acceptedStatus: "1" shows Accepted in green, "0"
 * shows Pending in orange and "2" shows Rejected, each with its own icon. Any other value keeps
 * the status_message text, and the colour and icon stay as the recycled row already had them.
 */
package com.dorverel.guestmanagment.fragments.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorverel.guestmanagment.R
import com.dorverel.guestmanagment.models.networkresponse.history.RequestListItem
import com.bumptech.glide.Glide

/**
 * requestList is only read, never changed here. The context is used for Glide and for looking up
 * colours and drawables.
 */
class HistoryListAdapter(val context: Context, private val requestList: List<RequestListItem> = ArrayList(), val clickRequestItem: ClickRequestItem) :
    RecyclerView.Adapter<HistoryListAdapter.ViewHolder>() {

    /**
     * The holder caches no views, so every bind calls findViewById again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implemented by HistoryFragment, which opens the detail dialog for the tapped item.
     */
    interface ClickRequestItem {
        fun onRequestSelected(requestItem: RequestListItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.visitors_history_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position lies between 0 and getItemCount() - 1, so the index is within requestList.
        val history = requestList[position]
        holder.itemView.findViewById<TextView>(R.id.txt_visitor_office).text = history.flat_num
        holder.itemView.findViewById<TextView>(R.id.txt_visitor_mobile).text = history.mobile

        holder.itemView.findViewById<TextView>(R.id.txt_visit_purpose).text = history.purpose
        // This text is replaced below when acceptedStatus is "0", "1" or "2".
        holder.itemView.findViewById<TextView>(R.id.txt_status).text = history.status_message
        // The view with id name shows the qatarid field, not the visitor's name.
        holder.itemView.findViewById<TextView>(R.id.name).text = history.qatarid
        holder.itemView.findViewById<TextView>(R.id.txtVisitorName).text = history.name

        try {
            // no_image is shown while loading, after a failed load and for a null image URL.
            Glide.with(context).load(history.image).centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image).fallback(R.drawable.no_image)
                .into(holder.itemView.findViewById(R.id.profile_image))

        }catch (e:Exception){

        }

        // The listener is set again on every bind, so a recycled row always reports its current
        // item.
        holder.itemView.setOnClickListener {
            clickRequestItem.onRequestSelected(history)
        }


        // The same codes the fragment sends: "1" accepted, "2" rejected, and "0" pending, which is
        // the only state the dialog offers buttons for.
        if (history.acceptedStatus == "1"){
            holder.itemView.findViewById<TextView>(R.id.txt_status).text = "Accepted"
            holder.itemView.findViewById<TextView>(R.id.txt_status).setTextColor(ContextCompat.getColor(context,R.color.green))
            holder.itemView.findViewById<ImageView>(R.id.img_status).background =  ContextCompat.getDrawable(context,R.drawable.accepted_icon)

        }else if (history.acceptedStatus == "0"){
            holder.itemView.findViewById<TextView>(R.id.txt_status).text = "Pending"
            holder.itemView.findViewById<TextView>(R.id.txt_status).setTextColor(ContextCompat.getColor(context,R.color.orange))
            holder.itemView.findViewById<ImageView>(R.id.img_status).background =  ContextCompat.getDrawable(context,R.drawable.pending)

        }else if (history.acceptedStatus == "2"){
            holder.itemView.findViewById<TextView>(R.id.txt_status).text = "Rejected"
            holder.itemView.findViewById<TextView>(R.id.txt_status).setTextColor(ContextCompat.getColor(context,R.color.rejected))
            holder.itemView.findViewById<ImageView>(R.id.img_status).background =  ContextCompat.getDrawable(context,R.drawable.reject_icon)

        }


    }

    /**
     * An empty list gives zero rows, and onBindViewHolder is then never called.
     */
    override fun getItemCount() = requestList.size
}

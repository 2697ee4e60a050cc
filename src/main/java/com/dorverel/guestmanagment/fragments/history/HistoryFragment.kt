/*
 * Shows the visitor request history in a list and opens a detail dialog for a tapped request, in
 * which a pending request can be accepted or rejected. After the view is created, init asks the
 * presenter for the history. The HistoryView callbacks then toggle the loader overlay, set the
 * list adapter or show an error. A row tap arrives through onRequestSelected from
 * HistoryListAdapter. An accept or reject sends a status update, and onUpdateSuccess then reloads
 * the whole list. The current dialog is kept in alertDialog so that its button listeners can
 * dismiss it.
 */
package com.dorverel.guestmanagment.fragments.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.dorverel.guestmanagment.R
import com.dorverel.guestmanagment.base.MvpFragment
import com.dorverel.guestmanagment.models.networkresponse.buildinglist.BuildingsItem
import com.dorverel.guestmanagment.models.networkresponse.history.RequestListItem
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.VisitorsStatusNetworkResponse
import com.dorverel.guestmanagment.utils.ActivityUtils
import com.bumptech.glide.Glide

class HistoryFragment : MvpFragment<HistoryPresenter>(), HistoryView, HistoryListAdapter.ClickRequestItem {

    /**
     * Filled by init from the "from" argument.
     */
    var FROM: String = ""
    var alertDialog: AlertDialog? = null
    lateinit var building: BuildingsItem
    lateinit var buildings: List<BuildingsItem>
    private var rootView: View? = null
    var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    var from: String = ""
    override fun createPresenter(): HistoryPresenter {
        return HistoryPresenter(this)
    }

    /**
     * The root is kept in rootView because onError hands it to the error toast helper.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fargment_viewers_history, container, false)
        return rootView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here and not in onCreateView, because both steps call requireView(), which
        // throws until onCreateView has returned the view.
        init()
        onClick()
    }

    private fun init() {
        // Calling toString on a null value gives the text "null", so a missing argument leaves
        // FROM as "null" rather than null.
        FROM = arguments?.getString("from").toString()
        presenter?.getHistory(context)
    }

    private fun onClick() {
        requireView().findViewById<ImageView>(R.id.backArrowVisitorsHistory).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun showLoader() {
        requireView().findViewById<LinearLayout>(R.id.linearLayoutLoaderView).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        requireView().findViewById<LinearLayout>(R.id.linearLayoutLoaderView).visibility = View.GONE
    }

    override fun onError(message: String?) {
        ActivityUtils.showErrorToast(message, rootView)
    }

    override fun setHistoryList(requestList: List<RequestListItem>?) {
        // If the list is null or the fragment has no context, the adapter is set to null, which
        // empties the RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.visitorsHistoryRecycler).adapter = requestList?.let { context?.let { it1 -> HistoryListAdapter(it1, requestList, this) } }
    }

    override fun onUpdateSuccess(model: VisitorsStatusNetworkResponse) {
        Toast.makeText(context, model.message, Toast.LENGTH_SHORT).show()
        // The list is fetched again so that the changed accepted status shows in the rows.
        presenter?.getHistory(context)
    }


    /**
     * A new dialog is built on each tap and replaces alertDialog, so the close, accept and reject
     * listeners dismiss the dialog they belong to.
     */
    override fun onRequestSelected(requestItem: RequestListItem) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = LayoutInflater.from(context).inflate(R.layout.visitors_history_click, null);
        builder.setView(dialogView)
        alertDialog = builder.create()
        val txt_visitor_office: TextView = dialogView.findViewById(R.id.txt_visitor_office)
        val txt_mobile_number: TextView = dialogView.findViewById(R.id.txt_mobile_number)
        val txt_Location: TextView = dialogView.findViewById(R.id.txt_Location)
        val txt_name: TextView = dialogView.findViewById(R.id.txt_name)
        val txt_location_detail: TextView = dialogView.findViewById(R.id.txt_location_detail)
        val txt_purpose_of_visit: TextView = dialogView.findViewById(R.id.txt_purpose_of_visit)
        val img_profile: ImageView = dialogView.findViewById(R.id.profile_image)

        try {
            // The no_image drawable is shown while loading, when loading fails and when the image
            // is null.
            Glide.with(requireContext()).load(requestItem.image).centerCrop()
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image).fallback(R.drawable.no_image)
            .into(img_profile)
        } catch (e: Exception) {
            }

        // The accept/reject button row is only made visible for status "0" (pending); otherwise it
        // keeps the visibility set in the layout.
        if (requestItem.acceptedStatus == "0"){

            dialogView.findViewById<LinearLayout>(R.id.llbtn).visibility = View.VISIBLE
        }
        // The view ids do not match the fields they show: txt_visitor_office gets the name,
        // txt_Location the flat number and txt_name the description.
        txt_visitor_office.setText(requestItem.name)
        txt_mobile_number.setText(requestItem.mobile)
        txt_Location.setText(requestItem.flat_num)
        txt_name.setText(requestItem.description)
        txt_location_detail.setText(requestItem.status_message)
        txt_purpose_of_visit.setText(requestItem.purpose)

        dialogView.findViewById<ImageView>(R.id.imageView_close).setOnClickListener { v ->
            alertDialog!!.dismiss()

        }
        // Status code "1" means accepted, matching the codes the adapter checks. The dialog closes
        // at once without waiting for the update's result.
        dialogView.findViewById<LinearLayout>(R.id.btn_accept).setOnClickListener { v ->

            presenter?.getUpdateStatus(requireContext(),"1",requestItem.userId)
            alertDialog!!.dismiss()
        }
        // Status code "2" means rejected and is sent for the same userId.
        dialogView.findViewById<LinearLayout>(R.id.button_reject).setOnClickListener { v ->

            presenter?.getUpdateStatus(requireContext(),"2",requestItem.userId)
            alertDialog!!.dismiss()
        }

        // The dialog is shown only after every listener is attached.
        alertDialog!!.show()
    }

    private fun showBuildingList() {

    }

    }

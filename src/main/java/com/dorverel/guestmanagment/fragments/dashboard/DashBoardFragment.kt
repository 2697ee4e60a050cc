/*
 * Shows the signed-in resident a dashboard of visitor-request counts and a bar chart of counts per
 * day, and opens an accept/reject dialog for one visitor request. The fragment builds its view,
 * then registers a local broadcast receiver, and init sets up the chart and asks the presenter for
 * the dashboard and for a pending request. The presenter answers through the DashBoardView
 * callbacks. Two paths open the visitor dialog: a pending request returned at start, or a
 * broadcast carrying a Userdetail. Either dialog sends status "1" or "2" with the visitor's user
 * id, and onUpdateSuccess fetches the dashboard again so the counts refresh.
 */
package com.dorverel.guestmanagment.fragments.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dorverel.guestmanagment.R
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.base.MvpFragment
import com.dorverel.guestmanagment.models.networkresponse.Userdetail
import com.dorverel.guestmanagment.models.networkresponse.buildinglist.BuildingsItem
import com.dorverel.guestmanagment.models.networkresponse.dashboard.DashBoardNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.pending_request.PendingRequestNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.VisitorsStatusNetworkResponse
import com.dorverel.guestmanagment.utils.ActivityUtils
import com.dorverel.guestmanagment.utils.ObjectFactory
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

import java.util.ArrayList

class DashBoardFragment : MvpFragment<DashBoardPresenter>(), DashBoardView {


    /**
     * Assigned in init and dereferenced with !! afterwards, so init must run before
     * onDashboardSuccess draws into it.
     */
    var barChart: BarChart? = null
    var from: String = ""
    private var rootView: View? = null
    var FROM: String = ""
    var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    /**
     * Set only in onDashboardSuccess; reading it before the first successful response throws
     * UninitializedPropertyAccessException.
     */
    lateinit var Model: DashBoardNetworkResponse
    lateinit var buildings: List<BuildingsItem>
    lateinit var building: BuildingsItem
    /**
     * Holds the most recently built visitor dialog; both dialog builders overwrite it. The button
     * listeners read this field at click time, so they dismiss whichever dialog was created last.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Passes this fragment as the view, so the presenter's results come back through the
     * overridden callbacks below.
     */
    override fun createPresenter(): DashBoardPresenter {
        return DashBoardPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        // Kept in a field because init looks up the chart through rootView rather than
        // requireView.
        return rootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Broadcasts sent with this action must carry a Serializable Userdetail under the
            // "data" extra; mHandler casts it without a check.
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mHandler, IntentFilter("com.dorverel.guestmanagment_fcm__payload")
            )
        }
        // init runs before onClick; both depend on the view already returned from onCreateView.
        init()
        onClick()
        var txtFlat = requireView().findViewById<TextView>(R.id.txt_flat)

        val objectFactory = ObjectFactory.getInstance(context)
        val appPreferenceManager = objectFactory.appPreferenceManager
        // The greeting uses the user name held by the app preference manager.
        txtFlat.setText("Welcome ! " + appPreferenceManager.userName)

    }

    override fun onDestroyView() {
        // Undoes the registration from onViewCreated so that broadcasts arriving after the view is
        // gone do not try to open a dialog.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(mHandler) }
        super.onDestroyView()
    }

    private fun init() {
        // When arguments or the "from" key is missing, the null is converted to the literal text
        // "null", not to an empty string.
        FROM = arguments?.getString("from").toString()

        barChart = rootView?.findViewById(R.id.barchart)

        barChart!!.xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
        barChart!!.xAxis.setDrawGridLines(false)
        barChart!!.axisRight.setDrawGridLines(false)
        barChart!!.axisRight.setEnabled(false)
        // Highlighting, touch and pinch zoom are turned off, so the chart is display-only.
        barChart!!.setHighlightPerTapEnabled(false)
        barChart!!.setTouchEnabled(false)
        barChart!!.setPinchZoom(false)
        // A null description removes the chart's description label; the legend is hidden just
        // below.
        barChart!!.setDescription(null)
        val legend = barChart!!.legend
        legend.isEnabled = false
        barChart!!.getAxisLeft().setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.theme_color
            )
        )
        // Two independent requests; their results arrive in onDashboardSuccess and
        // onpendingSuccess, in whatever order the presenter delivers them.
        presenter?.getDashBoard(context)
        presenter?.getPendingRequest(requireContext())


    }

    private fun onClick() {
        requireView().findViewById<AppCompatButton>(R.id.btn_goto_requests).setOnClickListener(View.OnClickListener {
            val intent = Intent(context, DetailActivity::class.java)
            // Opens DetailActivity on its HISTORY page, passing "SplashActivity" as the "from"
            // extra.
            intent.putExtra("fragmentName", DetailActivity.Pages.HISTORY)
            intent.putExtra("from", "SplashActivity")
            startActivity(intent)
        })
        requireView().findViewById<ImageView>(R.id.logout_icon).setOnClickListener(View.OnClickListener {
            showLogoutAlert(requireContext())
        })
        // The root view only receives key events while it is focusable and focused, so it takes
        // focus here before the key listener is attached.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            return@OnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitAlert(context)
                true
            } else false
        })
    }

    /**
     * Turns each received broadcast into a non-cancelable visitor dialog. A missing or wrong-typed
     * "data" extra makes the cast throw.
     */
    private val mHandler: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Get extra data included in the Intent
            val userdetail: Userdetail =
                intent.getSerializableExtra("data") as Userdetail
            showDialogue(userdetail)
        }
    }

    fun showExitAlert(context: Context?) {
        // The caller passes a nullable context; a null one throws here.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.exit)
        builder.setIcon(R.drawable.exit)
        builder.setMessage(R.string.exit_msg)
        builder.setPositiveButton(
            R.string.yes
        ){di: DialogInterface, _: Int ->
            requireActivity().finish()
            System.exit(0)
            di.dismiss()
        }

        builder.setNegativeButton(R.string.no, ExitAlertNoListener)
        val alert = builder.create()
        alert.show()
    }

    override fun showLoader() {
        // Both loader methods toggle the same overlay layout between visible and gone.
        var loader = requireView().findViewById<LinearLayout>(R.id.linearLayoutLoaderView)
        loader.visibility = View.VISIBLE

    }

    override fun hideLoader() {
        var loader = requireView().findViewById<LinearLayout>(R.id.linearLayoutLoaderView)
        loader.visibility = View.GONE

    }

    override fun onError(message: String?) {
        ActivityUtils.showErrorToast(message, rootView)

    }

    override fun onDashboardSuccess(model: DashBoardNetworkResponse?) {
        // A null response throws here, before any count is shown.
        Model = model!!
        var dashboardDetails = Model.getDashboardDetails()
        var txttodays_request_count = requireView().findViewById<TextView>(R.id.todays_request_count)
        txttodays_request_count.text = dashboardDetails.getTodaysRequests().toString()

        var txtRejectedCount = requireView().findViewById<TextView>(R.id.rejected_requests_count)
        txtRejectedCount.text = dashboardDetails.getRejectedRequests().toString()

        var txtAcceptedCount = requireView().findViewById<TextView>(R.id.accepted_requests_count)
        txtAcceptedCount.text = dashboardDetails.getAcceptedRequests().toString()

        var txtTotalRequestCount = requireView().findViewById<TextView>(R.id.total_request_count)
        txtTotalRequestCount.text = dashboardDetails.getTotalRequests().toString()

        var txtPendingRequestCount = requireView().findViewById<TextView>(R.id.pending_request_count)
        txtPendingRequestCount.text = dashboardDetails.getPendingRequests().toString()

        // The days list supplies the x-axis labels, and the count list supplies the bar heights.
        val graphDetailDays: MutableList<String> = Model.getGraphDetailDays()
        val graphDetailCount: MutableList<Int> = Model.getGraphDetailCount()


        val entries = ArrayList<BarEntry>()

        // Each count's list index becomes its x index, which BarData pairs with the label at that
        // position. For example, counts [3, 0, 5] with days [Mon, Tue, Wed] give entries (3,0),
        // (0,1) and (5,2), so Tue shows an empty bar.
        for (i in graphDetailCount.indices) {
            entries.add(BarEntry(graphDetailCount[i].toFloat(), i))
        }

        // The label is a single space; the legend that would display it is disabled in init.
        val barDataSet = BarDataSet(entries, " ")

        barDataSet.color = ContextCompat.getColor(requireContext(), R.color.theme_color)
        val data = BarData(graphDetailDays, barDataSet)
        barChart!!.setData(data)
        // The new data is drawn with bars growing vertically over 2000 ms.
        barChart!!.animateY(2000)
    }

    override fun onpendingSuccess(model: PendingRequestNetworkResponse) {
        // getRequestList returns a single request object, not a collection; a null result means no
        // dialog is shown.
        if (model.getRequestList()!=null)
            showPendingAlert(model)
    }


    private fun showPendingAlert(model:PendingRequestNetworkResponse) {
        val builder = AlertDialog.Builder(requireContext())
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.visitors_history_click_alert, null)
        builder.setView(view)
        alertDialog = builder.create()
        var txtVisitorName = view.findViewById<TextView>(R.id.txt_visitor_name)
        var txt_mobile_number = view.findViewById<TextView>(R.id.txt_mobile_number)
        var txt_Location = view.findViewById<TextView>(R.id.txt_Location)
        var txt_name = view.findViewById<TextView>(R.id.txt_name)
        var txtStatus = view.findViewById<TextView>(R.id.tex_status)
        var txtPurposeOfVisit = view.findViewById<TextView>(R.id.txt_purpose_of_visit)
        var imageView = view.findViewById<ImageView>(R.id.imageView)

        // Any exception from Glide is swallowed. The no_image drawable is shown while loading, on
        // a failed load, and when the image source is null.
        try {
            Glide.with(requireContext())
                .load(model.getRequestList()!!.getImage())
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .fallback(R.drawable.no_image)
                .into(imageView)
        } catch (e: Exception) {
        }

        txtVisitorName.text = model.getRequestList()!!.getName()
        txt_mobile_number.text = model.getRequestList()!!.getMobile()
        // This dialog reuses the showDialogue layout with different fields: the location view gets
        // the flat number, and txt_name gets getQatarid instead of a description.
        txt_Location.text = model.getRequestList()!!.getFlat_num()
        txt_name.text = model.getRequestList()!!.getQatarid()
        txtStatus.text = model.getRequestList()!!.getStatusMessage()
        txtPurposeOfVisit.text = model.getRequestList()!!.getPurpose()

        var imageView_close = view.findViewById<ImageView>(R.id.imageView_close)
        imageView_close.setOnClickListener(View.OnClickListener {
            alertDialog!!.dismiss()
        })
        var btn_accept = view.findViewById<LinearLayout>(R.id.btn_accept)
        btn_accept.setOnClickListener(View.OnClickListener {
            // Status "1" is sent for the accept button and "2" for reject; a null user id throws
            // before the request is made.
            presenter?.getUpdateStatus(requireContext(), "1", model.getRequestList()!!.getUserId()!!)
            alertDialog!!.dismiss()
        })
        var btn_reject = view.findViewById<LinearLayout>(R.id.button_reject)
        btn_reject.setOnClickListener(View.OnClickListener {
            presenter?.getUpdateStatus(requireContext(), "2", model.getRequestList()!!.getUserId()!!)
            alertDialog!!.dismiss()
        })
        alertDialog!!.show()
    }


    fun showLogoutAlert(context: Context) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.Logout)
        builder.setMessage(R.string.logout_msg)
        builder.setIcon(R.drawable.ic_logout)
        // LogoutAlertYesListener receives the context passed in, not the fragment's own context.
        builder.setPositiveButton(R.string.yes, LogoutAlertYesListener(context))
        builder.setNegativeButton(R.string.no, LogoutAlertNoListener)
        val alert = builder.create()
        alert.show()
    }
    fun showDialogue(userdetail:Userdetail) {

        val builder = AlertDialog.Builder(requireContext())
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.visitors_history_click_alert, null)
        builder.setView(view)
        alertDialog = builder.create()
        // Back presses and outside taps cannot close the broadcast dialog, so only close, accept
        // or reject dismisses it. The pending-request dialog keeps the default cancelable
        // behaviour.
        alertDialog!!.setCancelable(false)
        var txtVisitorName = view.findViewById<TextView>(R.id.txt_visitor_name)
        var txtMobileNumber = view.findViewById<TextView>(R.id.txt_mobile_number)
        var txtLocation = view.findViewById<TextView>(R.id.txt_Location)
        var txtName = view.findViewById<TextView>(R.id.txt_name)
        var txtPurposeOfVisit = view.findViewById<TextView>(R.id.txt_purpose_of_visit)
        var imageView = view.findViewById<ImageView>(R.id.imageView)
        var txtStatus = view.findViewById<TextView>(R.id.tex_status)


        try {
            Glide.with(requireContext())
                .load(userdetail.getImage())
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .fallback(R.drawable.no_image)
                .into(imageView)
        } catch (e: Exception) {
        }

        txtVisitorName.text = userdetail.getName()
        txtMobileNumber.text = userdetail.getMobile()
        txtLocation.text = userdetail.getLocation()
        txtName.text = userdetail.getDescription()
        txtPurposeOfVisit.text = userdetail.getPurpose()

        txtStatus.text = userdetail.getStatus_message()
        var imageView_close = view.findViewById<ImageView>(R.id.imageView_close)
        imageView_close.setOnClickListener(View.OnClickListener {
            alertDialog!!.dismiss()
        })
        var btn_accept = view.findViewById<LinearLayout>(R.id.btn_accept)
        btn_accept.setOnClickListener(View.OnClickListener {
            // Unlike the pending dialog, the presenter is dereferenced with !!, so a null
            // presenter throws on click instead of skipping the update.
            presenter!!.getUpdateStatus(requireContext(), "1", userdetail.getUserId()!!)
            alertDialog!!.dismiss()
        })
        var btn_reject = view.findViewById<LinearLayout>(R.id.button_reject)
        btn_reject.setOnClickListener(View.OnClickListener {
            presenter!!.getUpdateStatus(requireContext(), "2", userdetail.getUserId()!!)
            alertDialog!!.dismiss()
        })

        alertDialog!!.show()
    }


    override fun onUpdateSuccess(model: VisitorsStatusNetworkResponse) {
        // After any status update, the server message is shown and the dashboard counts and chart
        // are reloaded. The pending request is not fetched again.
        Toast.makeText(context, model.message, Toast.LENGTH_SHORT).show()
        presenter?.getDashBoard(context)
    }
}

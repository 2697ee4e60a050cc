/*
 * Login screen: once the view exists it reads the "from" argument and asks the presenter for
 * buildings, which come back through setBuildingList. Tapping the building field opens a dialog of
 * those buildings; picking one stores it, writes its name into the field and closes the dialog.
 * The login button runs field checks and, when all pass, sends password, saved token, platform,
 * user name and the chosen building id to the presenter, whose success opens DetailActivity on the
 * dashboard page.
 */
package com.dorverel.guestmanagment.fragments.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.dorverel.guestmanagment.R
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.base.MvpFragment
import com.dorverel.guestmanagment.models.input.login.InputLogin
import com.dorverel.guestmanagment.models.networkresponse.buildinglist.BuildingsItem
import com.dorverel.guestmanagment.utils.ActivityUtils
import com.dorverel.guestmanagment.utils.ObjectFactory

class LoginFragment : MvpFragment<LoginPresenter>(), LoginView, BuildingListAdapter.ClickBuildingItem {
    private var rootView: View? = null
    var FROM: String = ""
    /**
     * Set only in onBuildingSelected; the login branch reads building.buildingId, so a building
     * must have been picked from the dialog first.
     */
    lateinit var building: BuildingsItem
    /**
     * Set by setBuildingList; showBuildingList checks isInitialized before using it.
     */
    lateinit var buildings: List<BuildingsItem>
    var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    var alertDialog:AlertDialog?=null
    var from = ""
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_login, container, false)
        return rootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        onClick()
    }

    private fun init() {
        // With no arguments or no "from" key, toString on null leaves the text "null" in FROM, not
        // an empty string.
        FROM = arguments?.getString("from").toString()
        presenter?.getBuildingList(context)


    }

    private fun onClick() {
        requireView().findViewById<AppCompatButton>(R.id.login_button).setOnClickListener {
            // Checks run in this order and stop at the first failure, so one tap marks only one
            // field: building empty, password empty, user name empty, then password shorter than 2
            // characters.
            if (requireView().findViewById<TextView>(R.id.user_name_building).text.length == 0) {

                requireView().findViewById<TextView>(R.id.user_name_building).error = "required"

            }
            else if (requireView().findViewById<EditText>(R.id.password_input).text.length == 0) {

                requireView().findViewById<EditText>(R.id.password_input).error = "required"

            }





            else if (requireView().findViewById<EditText>(R.id.user_name_input).text.length == 0) {

                requireView().findViewById<EditText>(R.id.user_name_input).error = "Invalid user name"

            }else if (requireView().findViewById<EditText>(R.id.password_input).text.length<2){
                requireView().findViewById<EditText>(R.id.password_input).error = "Password should be 6 characters"

            } else {
                presenter?.login(
                    context,
                    InputLogin(
                        requireView().findViewById<EditText>(R.id.password_input).text.toString(),
                        ObjectFactory.getInstance(context).appPreferenceManager.token,
                        "android",
                        requireView().findViewById<EditText>(R.id.user_name_input).text.toString(),
                        building.buildingId
                    )
                )
            }
        }
        requireView().findViewById<TextView>(R.id.user_name_building).setOnClickListener {
            showBuildingList()

        }
    }

    override fun showLoader() {
        requireView().findViewById<LinearLayout>(R.id.linearLayoutLoaderView).visibility =
            View.VISIBLE
    }

    override fun hideLoader() {
        requireView().findViewById<LinearLayout>(R.id.linearLayoutLoaderView).visibility =
            View.GONE
    }

    override fun onError(message: String?) {
        ActivityUtils.showErrorToast(message, rootView)
    }

    override fun onLoginSuccess() {
        Toast.makeText(context, "Logged in Successfully", Toast.LENGTH_SHORT).show()
        startActivity(Intent(context, DetailActivity::class.java).apply {
            putExtra("fragmentName", DetailActivity.Pages.DASH_BOARD)
            // CLEAR_TOP closes any activities above an existing DetailActivity in the task before
            // it is shown.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

    override fun setBuildingList(buildings: List<BuildingsItem>) {
        this.buildings = buildings
    }

    private fun showBuildingList() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.buildinglistdioalogue, null)
        var buildingRecyclerView =
            dialogView.findViewById<RecyclerView>(R.id.recycleview_building)
        // Until the building list has arrived, tapping the field opens nothing.
        if (this::buildings.isInitialized) {
            buildingRecyclerView.adapter =
                BuildingListAdapter(requireContext(), buildings, this)
            builder.setView(dialogView)
            alertDialog = builder.create()
            alertDialog!!.show()
        }
    }

    override fun onBuildingSelected(buildingsItem: BuildingsItem) {
        building = buildingsItem
        requireView().findViewById<TextView>(R.id.user_name_building).text = building.buildingName
        // alertDialog is non-null here because this callback only comes from the adapter inside
        // the dialog that showBuildingList created.
        alertDialog!!.dismiss()

    }


}

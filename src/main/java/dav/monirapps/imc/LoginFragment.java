/*
 * Lets a user log in or sign up with an email and password through ApiClient, then hands control
 * to MainActivity. Each button first checks the fields with isInputValid, then starts an
 * AsyncTask: its onPreExecute calls showProgress, its doInBackground makes the network call, and
 * its onPostExecute branches on the returned status code. On success, credentials and profile
 * values go into the shared preferences, and MainActivity opens the BMI screen and refreshes its
 * login view. The progressDialog field links the phases: showProgress creates it and each
 * onPostExecute dismisses it.
 */
package dav.monirapps.imc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;

public class LoginFragment extends Fragment {

    /**
     * Set in onCreateView before any button can start a task; both tasks rely on it when they
     * write on success.
     */
    private SharedPreferences prefs;
    /**
     * Replaced by each showProgress call and dismissed at the end of each onPostExecute.
     */
    private ProgressDialog progressDialog;

    /**
     * Profile values read from the preferences in onCreateView; only SignupTask sends them, to
     * ApiClient.register.
     */
    private boolean isBoy;
    private int savedAge;
    private float savedHeight;

    private EditText emailField;
    private EditText passwordField;

    private Button loginButton;
    private Button signupButton;

    /**
     * Logs in with the field contents; a 202 reply carries the profile and a "data" string holding
     * the weight history as a JSON array.
     */
    private class LoginTask extends AsyncTask<String, Void, Pair<Integer, String>> {
        /**
         * Read when the task is constructed on the UI thread, so doInBackground uses these copies
         * and never touches the EditText views from the worker thread.
         */
        final String email = emailField.getText().toString();
        final String password = passwordField.getText().toString();

        @Override
        protected Pair<Integer, String> doInBackground(String... args) {
            return ApiClient.login(email, password);
        }

        @Override
        protected void onPostExecute(Pair<Integer, String> result) {
            try {
                // 202 is success; 404 and 804 show the no-internet message; any other code is
                // treated as refused credentials.
                switch (result.first) {
                    case 202: {
                        JSONObject json = new JSONObject(result.second);

                        // loadWeightHistory parses the history and returns a weight, which is
                        // stored below as saved_weight.
                        double weight = ((MainActivity) getActivity()).loadWeightHistory(new JSONArray(json.getString("data")));

                        // commit writes synchronously, so the preferences are stored before
                        // MainActivity is told to switch screens. The password is kept as
                        // ApiClient.md5 of ApiClient.sha1 of it, not as typed, and "sexe" equal to
                        // "homme" sets is_boy.
                        prefs.edit()
                             .putString(getResources().getString(R.string.saved_email), email)
                             .putString(getResources().getString(R.string.saved_password), ApiClient.md5(ApiClient.sha1(password)))
                             .putInt(getString(R.string.saved_age), json.getInt("age"))
                             .putFloat(getString(R.string.saved_height), (float) json.getInt("taille"))
                             .putBoolean(getString(R.string.is_boy), json.getString("sexe").equals("homme"))
                             .putString(getString(R.string.saved_data), json.getString("data"))
                             .putFloat(getString(R.string.saved_weight), (float) weight)
                             .commit();

                        ((MainActivity) getActivity()).openBmiFragment();
                        ((MainActivity) getActivity()).updateLoginView();
                        break;
                    }

                    case 404: {
                        Toast.makeText(getActivity(), getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    case 804: {
                        Toast.makeText(getActivity(), getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // any other code => invalid login. Show info message.
                    default: {
                        Toast.makeText(getActivity(), getString(R.string.invalid), Toast.LENGTH_SHORT).show();
                    } break;
                }
            }
            catch (JSONException e) {
                // A malformed body, or a missing key such as "age" or "data", lands here and shows
                // the same message as a refused login.
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.invalid), Toast.LENGTH_SHORT).show();
            }

            // Reached after every branch above and after a JSON failure, so the spinner from
            // onPreExecute is closed in each of those cases.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            showProgress(getResources().getText(R.string.login).toString());
        }
    }

    /**
     * Registers a new account with the typed credentials plus the age, height and sex loaded in
     * onCreateView.
     */
    private class SignupTask extends AsyncTask<String, Void, Pair<Integer, String>> {

        final String email = emailField.getText().toString();
        final String password = passwordField.getText().toString();

        @Override
        protected Pair<Integer, String> doInBackground(String... args) {
            return ApiClient.register(email, password, savedAge, savedHeight, isBoy);
        }

        @Override
        protected void onPostExecute(Pair<Integer, String> result) {
            // A code not listed here shows no message; the dialog is still dismissed below.
            switch (result.first) {
                // user created
                case 201: {
                    // Only the credentials are stored, in the same hashed form as after login; the
                    // profile values already came from the preferences.
                    prefs.edit()
                         .putString(getResources().getString(R.string.saved_email), email)
                         .putString(getResources().getString(R.string.saved_password), ApiClient.md5(ApiClient.sha1(password)))
                         .commit();

                    ((MainActivity) getActivity()).openBmiFragment();
                    ((MainActivity) getActivity()).updateLoginView();
                    break;
                }

                // user already exists
                case 409: {
                    Toast.makeText(getActivity(), getString(R.string.exists), Toast.LENGTH_SHORT).show();
                    break;
                }

                // connection error
                case 804:
                case 404: {
                    Toast.makeText(getActivity(), getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                    break;
                }
            }

            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            showProgress(getResources().getText(R.string.signup).toString());
        }
    }

    /**
     * Accepts when the email matches the pattern below and the password is non-empty; otherwise it
     * shows the invalid toast itself and returns false, so callers only need to skip the task.
     */
    private boolean isInputValid() {
        // regular expression for the shape of an email address.
        String email_format = "^[a-zA-Z0-9.!#$%&'*+\\/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?"
                + "(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$";

        String email = emailField.getText().toString();
        String pass = passwordField.getText().toString();

        if (!email.matches(email_format) || pass.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.invalid), Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).updateChartButtons();

        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // The same private preferences file, named by the sharedPrefs string resource, that
        // ScaleBridge opens.
        prefs = getActivity().getSharedPreferences(getString(R.string.sharedPrefs), Context.MODE_PRIVATE);

        // With nothing stored, the defaults are age 229, height 0 and isBoy true, and these are
        // what SignupTask sends.
        savedAge = prefs.getInt(getString(R.string.saved_age), 229);
        isBoy = prefs.getBoolean(getString(R.string.is_boy), true);
        savedHeight = prefs.getFloat(getString(R.string.saved_height), 0.0f);

        emailField = (EditText) rootView.findViewById(R.id.emailEntry);
        passwordField = (EditText) rootView.findViewById(R.id.passwordEntry);

        loginButton = (Button) rootView.findViewById(R.id.login);
        signupButton = (Button) rootView.findViewById(R.id.signup);

        // create onClick interfaces for both buttons.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task object is created per click because an AsyncTask instance can be
                // executed only once.
                if (isInputValid()) new LoginTask().execute();
            }
        });

        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputValid()) new SignupTask().execute();
            }
        });

        return rootView;
    }

    /**
     * Closes the soft keyboard attached to the window of the given field.
     */
    void hideKeyboard(EditText field) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard for both fields and shows an indeterminate spinner titled with the given
     * text, storing it in progressDialog for onPostExecute to dismiss.
     */
    public void showProgress(String title) {
        hideKeyboard(emailField);
        hideKeyboard(passwordField);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }
}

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

import b.g.a.d_2;

public class LoginFragment extends d_2 {

    private SharedPreferences prefs;
    private ProgressDialog progressDialog;

    private boolean isBoy;
    private int savedAge;
    private float savedHeight;

    private EditText emailField;
    private EditText passwordField;

    private Button loginButton;
    private Button signupButton;

    private class LoginTask extends AsyncTask<String, Void, Pair<Integer, String>> {
        final String email = emailField.getText().toString();
        final String password = passwordField.getText().toString();

        @Override
        protected Pair<Integer, String> doInBackground(String... args) {
            return ApiClient.login(email, password);
        }

        @Override
        protected void onPostExecute(Pair<Integer, String> result) {
            try {
                switch (result.first) {
                    case 202: {
                        JSONObject json = new JSONObject(result.second);

                        double weight = ((MainActivity) g()).calculateBmi(new JSONArray(json.getString("data")));

                        prefs.edit()
                             .putString(x().getString(R.string.saved_email), email)
                             .putString(x().getString(R.string.saved_password), ApiClient.md5(ApiClient.sha1(password)))
                             .putInt(C(R.string.saved_age), json.getInt("age"))
                             .putFloat(C(R.string.saved_height), (float) json.getInt("taille"))
                             .putBoolean(C(R.string.is_boy), json.getString("sexe").equals("homme"))
                             .putString(C(R.string.saved_data), json.getString("data"))
                             .putFloat(C(R.string.saved_weight), (float) weight)
                             .commit();

                        ((MainActivity) g()).openBmiFragment();
                        ((MainActivity) g()).updateLoginView();
                        break;
                    }

                    case 404: {
                        Toast.makeText(g(), C(R.string.noInternet), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    case 804: {
                        Toast.makeText(g(), C(R.string.noInternet), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // any other code => invalid login. Show info message.
                    default: {
                        Toast.makeText(g(), C(R.string.invalid), Toast.LENGTH_SHORT).show();
                    } break;
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(g(), C(R.string.invalid), Toast.LENGTH_SHORT).show();
            }

            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            showProgress(x().getText(R.string.login).toString());
        }
    }

    private class SignupTask extends AsyncTask<String, Void, Pair<Integer, String>> {

        final String email = emailField.getText().toString();
        final String password = passwordField.getText().toString();

        @Override
        protected Pair<Integer, String> doInBackground(String... args) {
            return ApiClient.register(email, password, savedAge, savedHeight, isBoy);
        }

        @Override
        protected void onPostExecute(Pair<Integer, String> result) {
            switch (result.first) {
                // user created
                case 201: {
                    prefs.edit()
                         .putString(x().getString(R.string.saved_email), email)
                         .putString(x().getString(R.string.saved_password), ApiClient.md5(ApiClient.sha1(password)))
                         .commit();

                    ((MainActivity) g()).openBmiFragment();
                    ((MainActivity) g()).updateLoginView();
                    break;
                }

                // user already exists
                case 409: {
                    Toast.makeText(g(), C(R.string.exists), Toast.LENGTH_SHORT).show();
                    break;
                }

                // connection error
                case 804:
                case 404: {
                    Toast.makeText(g(), C(R.string.noInternet), Toast.LENGTH_SHORT).show();
                    break;
                }
            }

            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            showProgress(x().getText(R.string.signup).toString());
        }
    }

    private boolean isInputValid() {
        // regular expression for the shape of an email address.
        String email_format = "^[a-zA-Z0-9.!#$%&'*+\\/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?"
                + "(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$";

        String email = emailField.getText().toString();
        String pass = passwordField.getText().toString();

        if (!email.matches(email_format) || pass.equals("")) {
            Toast.makeText(g(), C(R.string.invalid), Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public View Y(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        super.U(savedInstanceState);
        ((MainActivity) g()).updateChartButtons();

        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        prefs = g().getSharedPreferences(C(R.string.sharedPrefs), Context.MODE_PRIVATE);

        savedAge = prefs.getInt(C(R.string.saved_age), 229);
        isBoy = prefs.getBoolean(C(R.string.is_boy), true);
        savedHeight = prefs.getFloat(C(R.string.saved_height), 0.0f);

        emailField = (EditText) rootView.findViewById(R.id.emailEntry);
        passwordField = (EditText) rootView.findViewById(R.id.passwordEntry);

        loginButton = (Button) rootView.findViewById(R.id.login);
        signupButton = (Button) rootView.findViewById(R.id.signup);

        // create onClick interfaces for both buttons.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    void hideKeyboard(EditText field) {
        InputMethodManager imm = (InputMethodManager) g().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }

    public void showProgress(String title) {
        hideKeyboard(emailField);
        hideKeyboard(passwordField);

        progressDialog = new ProgressDialog(g());
        progressDialog.setMessage(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }
}

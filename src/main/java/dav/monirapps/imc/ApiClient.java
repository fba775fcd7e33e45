package dav.monirapps.imc;

import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public final class ApiClient {
	protected static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();


	//These 3 functions transform every string to a md5(sha1()) string.
	/** Generate md5 hash
	 * @param x string to hash
	 * @return md5 hash hex-encoded
	 */
	static String md5(String x){
		MessageDigest dg = null;
		try {
			dg = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) { e.printStackTrace(); }
		try {
			byte[] bytes = x.getBytes("UTF-8");
			dg.update(bytes, 0, bytes.length);
		} catch (UnsupportedEncodingException e) { e.printStackTrace(); }
		return toHex(dg.digest());
	}


	/** Generate sha1 hash
	 * @param x string to hash
	 * @return sha1 hash hex-encoded
	 */
	static String sha1(String x){
		MessageDigest dg = null;
		try {
			dg = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) { e.printStackTrace(); }
		try {
			byte[] bytes = x.getBytes("UTF-8");
			dg.update(bytes, 0, bytes.length);
		} catch (UnsupportedEncodingException e) { e.printStackTrace(); }
		return toHex(dg.digest());
	}

	/** hex-encode a byte array
	 * @param byteData the bytearray to encode
	 * @return a string containing the byte array encoded
	 */
	private static String toHex(byte[] byteData) {
		final char[] hexChars = new char[byteData.length * 2];
		int v;
		for ( int j = 0; j < byteData.length; j++ ) {
			v = byteData[j] & 0xFF;
			hexChars[j * 2] = HEX_DIGITS[v >>> 4];
			hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
		}
		return new String(hexChars);
	}



	/** The API's base URL comes from the api.url system property, by default the live server. */
	private static String url(String page) {
		return System.getProperty("api.url", "https://api.service.example/") + page;
	}

	/** Send the hashed email/password to the login endpoint
	 * @param email email input
	 * @param password password input
	 * @return a pair (int, string). The integer is either the http return code, or 804.
	The string is the content of the response.
	 */
	public static Pair<Integer,String> login(String email, String password) {
		String content="";
		HttpClient httpclient = new DefaultHttpClient(); 
		HttpPost httppost = new HttpPost(url("connexion.php"));
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		HttpResponse httpresp;

		//Reading content of the http response:
		StringBuilder httpResulBuilder;
		String line;
		try {
			nameValuePairs.add(new BasicNameValuePair("email", md5(sha1(email)) ));
			nameValuePairs.add(new BasicNameValuePair("password", md5(sha1(password)) ));
			nameValuePairs.add(new BasicNameValuePair("security", "YOUR_API_SECURITY_KEY" ));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			httpresp = httpclient.execute(httppost);

			Integer status = httpresp.getStatusLine().getStatusCode();
			if (httpresp.getEntity() != null) {
				BufferedReader httpContentReader = new BufferedReader(new InputStreamReader(httpresp.getEntity().getContent(), "UTF-8"));
				httpResulBuilder = new StringBuilder();
				line = null;
				while ((line = httpContentReader.readLine()) != null) {
					httpResulBuilder.append(line + "\n");
				}
				content=httpResulBuilder.toString();
			}
			return new Pair<Integer,String>(status, content);
		} catch(IOException e) {
			return new Pair<Integer,String>(804, "");
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}

	/** Save a data on the server
	 * @param password the password as stored, already md5(sha1()) hashed
	 * @param poid This is the value that will be saved
	 * @param date date sent to the server
	 * @return a pair (int, string). The integer is either the http return code, or 804.
	The string is the content of the response.
	 */
	public static Pair<Integer,String> saveWeight(String email, String password, double poid, String date, int age, float size, boolean male) {
		String  content="";
		HttpClient httpclient = new DefaultHttpClient(); 
		HttpPost httppost = new HttpPost(url("set_poid.php"));
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		HttpResponse httpresp;

		//Reading content of the http response:
		StringBuilder httpResulBuilder;
		String line;

		try {
			nameValuePairs.add(new BasicNameValuePair("email", md5(sha1(email)) ));
			nameValuePairs.add(new BasicNameValuePair("password", password ));
			nameValuePairs.add(new BasicNameValuePair("poid", Double.toString(poid) ));
			nameValuePairs.add(new BasicNameValuePair("date", date ));
			nameValuePairs.add(new BasicNameValuePair("security", "YOUR_API_SECURITY_KEY" ));
			nameValuePairs.add(new BasicNameValuePair("age", Integer.toString(age) ));
			nameValuePairs.add(new BasicNameValuePair("taille", Integer.toString(Math.round(size)) ));
			nameValuePairs.add(new BasicNameValuePair("sexe", (male)? "homme":"femme" ));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			httpresp = httpclient.execute(httppost);	
			Integer status = httpresp.getStatusLine().getStatusCode();
			if (httpresp.getEntity() != null) {
				//Read the content of the http response:
				BufferedReader httpContentReader = new BufferedReader(new InputStreamReader(httpresp.getEntity().getContent(), "UTF-8"));
				httpResulBuilder = new StringBuilder();
				line = null;
				while ((line = httpContentReader.readLine()) != null) {
					httpResulBuilder.append(line + "\n");
				}
				content = httpResulBuilder.toString();
			}
			return new Pair<Integer,String>(status, content);
		} catch(IOException e) {
			return new Pair<Integer,String>(804, "");
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}

	public static Pair<Integer,String> register(String email, String password, int age, float size, boolean male) {
		String content="";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url("inscription.php"));
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		HttpResponse httpresp;

		//Reading content of the http response:
		StringBuilder httpResulBuilder;
		String line;

		try {
			nameValuePairs.add(new BasicNameValuePair("email", email ));
			nameValuePairs.add(new BasicNameValuePair("password", password ));
			nameValuePairs.add(new BasicNameValuePair("age", Integer.toString(age) ));
			nameValuePairs.add(new BasicNameValuePair("taille", Float.toString(size) ));
			nameValuePairs.add(new BasicNameValuePair("sexe", (male)? "homme":"femme" ));
			nameValuePairs.add(new BasicNameValuePair("security", "YOUR_API_SECURITY_KEY" ));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			httpresp = httpclient.execute(httppost);	
			Integer status = httpresp.getStatusLine().getStatusCode();
			if (httpresp.getEntity() != null) {
				//Read the content of the http response:
				BufferedReader httpContentReader = new BufferedReader(new InputStreamReader(httpresp.getEntity().getContent(), "UTF-8"));
				httpResulBuilder = new StringBuilder();
				line = null;
				while ((line = httpContentReader.readLine()) != null) {
					httpResulBuilder.append(line + "\n");
				}
				content=httpResulBuilder.toString();
			}
			return new Pair<Integer,String>(status, content);
		} catch(IOException e) {
			return new Pair<Integer,String>(804, "");
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

	}


}

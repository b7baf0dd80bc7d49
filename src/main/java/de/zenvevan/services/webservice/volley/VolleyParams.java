/*
 * Holds one request's parameters in insertion-ordered collections, filled through the constructors
 * and the put methods, and writes them out either as a URL-encoded string (encode, toString) or as
 * parts of an OkHttp multipart builder. textPairs flattens the three text collections into one
 * ordered list, and both output paths read from it, so they send the same names in the same order.
 * Files reach only the multipart path. addTextBodyOnMultipartEntity does not set the body type;
 * only addMultipartParamsOnMultipartEntity does.
 */
package de.zenvevan.services.webservice.volley;

import de.zenvevan.data.PostObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The parameters of one request: plain key/value pairs, keys with several values (sent as the
 * key repeated), lists of objects (each field sent as key followed by subKey, e.g. matches[][id])
 * and files (multipart only).
 */
public class VolleyParams
{
   /**
    * Insertion order fixes the order of the output; putting an existing key again replaces its
    * value but keeps its first position.
    */
   private final LinkedHashMap<String, String> mParams = new LinkedHashMap<>();
   /**
    * Each stored list must be non-null, because textPairs iterates it directly.
    */
   private final LinkedHashMap<String, ArrayList<String>> mArrayParams = new LinkedHashMap<>();
   private final ArrayList<PostObject> mPostObjects = new ArrayList<>();
   /**
    * Keyed by form field name, so a second putFile with the same key replaces the earlier file.
    */
   private final LinkedHashMap<String, FilePart> mFiles = new LinkedHashMap<>();

   public VolleyParams()
   {
   }

   public VolleyParams(Map<String, String> i_params)
   {
      this(i_params, null, null);
   }

   /**
    * Copies the entries into this instance's own maps and list; the ArrayList values themselves
    * stay shared with the caller.
    */
   public VolleyParams(Map<String, String> i_params, Map<String, ArrayList<String>> i_arrayParams,
                       ArrayList<PostObject> i_postObjects)
   {
      if (i_params != null)
      {
         mParams.putAll(i_params);
      }
      if (i_arrayParams != null)
      {
         mArrayParams.putAll(i_arrayParams);
      }
      if (i_postObjects != null)
      {
         mPostObjects.addAll(i_postObjects);
      }
   }

   public void put(String i_key, String i_value)
   {
      mParams.put(i_key, i_value);
   }

   public void putArray(String i_key, ArrayList<String> i_values)
   {
      mArrayParams.put(i_key, i_values);
   }

   public void putFile(String i_key, File i_file, String i_mimeType)
   {
      mFiles.put(i_key, new FilePart(i_file, i_mimeType));
   }

   /**
    * A live view of the plain pairs, so changes made through it change what is sent.
    */
   public Set<Map.Entry<String, String>> entrySet()
   {
      return mParams.entrySet();
   }

   public Set<Map.Entry<String, ArrayList<String>>> entrySetArray()
   {
      return mArrayParams.entrySet();
   }

   /**
    * All text values as (name, value) pairs in the order they are sent: plain pairs, then every
    * value of each multi-valued key, then the object fields as key followed by subKey. Null values
    * are left out.
    */
   private ArrayList<Map.Entry<String, String>> textPairs()
   {
      ArrayList<Map.Entry<String, String>> pairs = new ArrayList<>();
      for (Map.Entry<String, String> entry : mParams.entrySet())
      {
         addPair(pairs, entry.getKey(), entry.getValue());
      }
      for (Map.Entry<String, ArrayList<String>> entry : mArrayParams.entrySet())
      {
         for (String value : entry.getValue())
         {
            addPair(pairs, entry.getKey(), value);
         }
      }
      for (PostObject postObject : mPostObjects)
      {
         // Key and subKey are joined with no separator, e.g. "a" and "[b]" give "a[b]".
         addPair(pairs, postObject.getKey() + postObject.getSubKey(), postObject.getValue());
      }
      return pairs;
   }

   private void addPair(ArrayList<Map.Entry<String, String>> i_pairs, String i_key, String i_value)
   {
      // A null value drops the pair entirely rather than sending an empty value.
      if (i_value != null)
      {
         i_pairs.add(new HashMap.SimpleEntry<>(i_key, i_value));
      }
   }

   /**
    * URL-encoded form of textPairs, e.g. "a=1&b%5B%5D=2".
    */
   public String encode()
   {
      StringBuilder builder = new StringBuilder();
      try
      {
         for (Map.Entry<String, String> pair : textPairs())
         {
            // The separator goes only between pairs, so no pairs give "" and one pair gives no
            // '&'.
            if (builder.length() > 0)
            {
               builder.append('&');
            }
            // Form encoding turns a space into '+' and brackets into %5B and %5D.
            builder.append(URLEncoder.encode(pair.getKey(), "UTF-8"))
                   .append('=')
                   .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
         }
      }
      catch (UnsupportedEncodingException e)
      {
         // UTF-8 is always available on the JVM, so this checked exception is only rethrown
         // unchecked.
         throw new RuntimeException(e);
      }
      return builder.toString();
   }

   /**
    * Adds every file as a form-data part and makes the body multipart/form-data.
    */
   public void addMultipartParamsOnMultipartEntity(MultipartBody.Builder i_builder)
   {
      // The FORM type applies to the whole body, even when there are no files.
      i_builder.setType(MultipartBody.FORM);
      for (Map.Entry<String, FilePart> entry : mFiles.entrySet())
      {
         FilePart part = entry.getValue();
         // The part's filename is the file's own name; an unparseable mime type gives a null media
         // type, and the body is then created without a content type.
         i_builder.addFormDataPart(entry.getKey(), part.mFile.getName(),
            RequestBody.create(MediaType.parse(part.mMimeType), part.mFile));
      }
   }

   public void addTextBodyOnMultipartEntity(MultipartBody.Builder i_builder)
   {
      // Without addMultipartParamsOnMultipartEntity, the builder keeps whatever type it already
      // had.
      for (Map.Entry<String, String> pair : textPairs())
      {
         i_builder.addFormDataPart(pair.getKey(), pair.getValue());
      }
   }

   @Override
   public String toString()
   {
      // Files are shown only by their keys.
      return encode() + (mFiles.isEmpty() ? "" : " files=" + mFiles.keySet());
   }

   private static class FilePart
   {
      private final File mFile;
      private final String mMimeType;

      FilePart(File i_file, String i_mimeType)
      {
         mFile = i_file;
         mMimeType = i_mimeType;
      }
   }
}

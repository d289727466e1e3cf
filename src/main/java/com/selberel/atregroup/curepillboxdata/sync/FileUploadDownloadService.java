/*
 * Retrofit interface for file transfer: a streamed download from any URL, and a multipart upload
 * of path, size and file parts to uploader.php.
 */
package com.selberel.atregroup.curepillboxdata.sync;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileUploadDownloadService {
    /**
     * Streaming returns the body unbuffered, so the caller must read and close the ResponseBody
     * itself.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileFromUrlAsync(@Url String fileUrl);

    @Multipart
    @POST("uploader.php")
    Call<ResponseBody> uploadMultiple(@Part("path") RequestBody path,
                                      @Part("size") RequestBody size,
                                      @Part List<MultipartBody.Part> files);

}

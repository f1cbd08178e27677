package app.upload;

import jd.l_2;
import jd.o;
import jd.q_2;
import jd.t_2;

import okhttp3.MultipartBody;

import retrofit2.Call;

public interface FormUploadApi {
    @l_2
    @o("FormUpload.aspx")
    Call<Void> uploadFile(@t_2("path") String path, @t_2("structure") String structureName, @q_2 MultipartBody.Part file);
}

package shop.api;

import jd.k_2;
import jd.l_2;
import jd.o;
import jd.q_2;
import jd.t_2;

import okhttp3.MultipartBody;

/**
 * Both methods target FormUpload.aspx with the same arguments. uploadFile returns a retrofit2.Call
 * to execute or enqueue. uploadFileRx returns l_2 and carries "url:shop".
 */
public interface FileUploadApi {
    @l_2
    @o("FormUpload.aspx")
    retrofit2.Call<Void> uploadFile(@t_2("path") String path,
                                   @t_2("structure") String structure,
                                   @q_2 MultipartBody.Part part);

    @l_2
    @o("FormUpload.aspx")
    @k_2("url:shop")
    zb.l_2<Void> uploadFileRx(@t_2("path") String path,
                                   @t_2("structure") String structure,
                                   @q_2 MultipartBody.Part part);
}

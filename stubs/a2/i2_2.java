/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import z2.m0_2;

/** The player. */
public interface i2_2 {
    class b_2 {
    }

    class c_2 {
    }

    class e_2 {
    }

    /** The player's listener: this stand-in calls C with an error or R with the tracks. */
    interface d_2 {
        void C(e2_2 exception);
        void R(e3_2 tracksInfo);
        void A(boolean flag);
        void D(int i);
        void E(h2_2 playbackParameters);
        void F(boolean flag);
        void G();
        void H();
        void J(m0_2 trackGroups, o3.r_2 trackSelections);
        void M(b_2 commands);
        void N(int i);
        void O(boolean flag, int i);
        void Q(i2_2 eventPlayer, c_2 events);
        void W(o_2 deviceInfo);
        void X(b3_2 timeline, int i);
        void Z(int i, int i1);
        void b(r3.u_2 videoSize);
        void c0(e_2 oldPosition, e_2 newPosition, int i);
        void f0(o1_2 mediaItem, int i);
        void h(boolean flag);
        void h0(e2_2 error);
        void i0(int i, boolean flag);
        void j(List list);
        void j0(boolean flag);
        void s(Metadata metadata);
        void w(int i);
        void x(boolean flag, int i);
        void z(s1_2 mediaMetadata);
    }
}

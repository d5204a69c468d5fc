/*
 * Holds a fixed table of int constants and int arrays that other code reads by static reference;
 * there are no methods and no instance state, and nothing here computes a value. The scalar
 * constants are small numbers from 0x00 to 0x49, and many share a value, so a value alone cannot
 * be traced back to one name. The arrays hold much larger numbers, each array written in
 * increasing order, and are allocated when the class is initialized. Because the scalar fields are
 * compile-time constants, readers embed their values when compiled, while the arrays are reached
 * through the references held here.
 */
package app.resources;

/**
 * Resource ID arrays and index constants
 *
 */
public abstract class ResourceIds {
	/**
	 * RES_A0 and RES_A1 both hold 0x08, so the two cannot both be case labels in one switch
	 * statement, since the compiler rejects duplicate constant labels. Each scalar field here is a
	 * compile-time constant, so a class that reads it copies the value in at its own compile time
	 * and keeps the old value if this file changes and that class is not rebuilt.
	 */
	public static final int RES_A0 = 0x08;
	public static final int RES_A1 = 0x08;
	public static final int RES_A3 = 0x02;
	public static final int RES_A4 = 0x03;
	public static final int RES_A5 = 0x00;
	public static final int RES_A6 = 0x02;
	public static final int RES_A7 = 0x06;
	public static final int RES_A8 = 0x06;
	public static final int RES_A9 = 0x05;
	/**
	 * The a- and b-suffixed constants of the upper-case groups climb together: RES_Aa is 0x02 and
	 * RES_Ab is 0x0a (10), and each later group raises both by one, so RES_Bb is 0x0b (11) and
	 * RES_Zb ends the b run at 0x23 (35).
	 */
	public static final int RES_Aa = 0x02;
	public static final int RES_Ab = 0x0a;
	/**
	 * RES_Ac is 0x40 (64), the first of a run in which the c-suffixed constants of groups A to J
	 * climb by one, ending at RES_Jc = 0x49 (73).
	 */
	public static final int RES_Ac = 0x40;
	/**
	 * For every suffix that groups A and B share, the B value is exactly one higher: RES_B0 and
	 * RES_B1 are 0x09 where A's were 0x08, RES_B5 is 0x01 after RES_A5 = 0x00, and RES_Bc is 0x41
	 * (65). RES_B2 is 0x00, the lowest value any constant here takes.
	 */
	public static final int RES_B0 = 0x09;
	public static final int RES_B1 = 0x09;
	public static final int RES_B2 = 0x00;
	public static final int RES_B3 = 0x03;
	public static final int RES_B4 = 0x04;
	public static final int RES_B5 = 0x01;
	public static final int RES_B7 = 0x07;
	public static final int RES_B8 = 0x07;
	public static final int RES_B9 = 0x06;
	public static final int RES_Ba = 0x03;
	public static final int RES_Bb = 0x0b;
	public static final int RES_Bc = 0x41;
	/**
	 * The one-step rise holds again for every suffix C shares with B: RES_C0 and RES_C1 are 0x0a
	 * (10), RES_Cb is 0x0c (12) and RES_Cc is 0x42 (66), while RES_C6 starts suffix 6 at 0x00.
	 */
	public static final int RES_C0 = 0x0a;
	public static final int RES_C1 = 0x0a;
	public static final int RES_C2 = 0x01;
	public static final int RES_C3 = 0x04;
	public static final int RES_C4 = 0x05;
	public static final int RES_C5 = 0x02;
	public static final int RES_C6 = 0x00;
	public static final int RES_C7 = 0x08;
	public static final int RES_C8 = 0x08;
	public static final int RES_C9 = 0x07;
	public static final int RES_Ca = 0x04;
	public static final int RES_Cb = 0x0c;
	public static final int RES_Cc = 0x42;
	/**
	 * Each D value is one above the C value with the same suffix, so RES_D6 is 0x01 against RES_C6
	 * = 0x00 and RES_Dc is 0x43 (67); RES_D0 and RES_D1 share 0x0b (11).
	 */
	public static final int RES_D0 = 0x0b;
	public static final int RES_D1 = 0x0b;
	public static final int RES_D2 = 0x02;
	public static final int RES_D3 = 0x05;
	public static final int RES_D4 = 0x06;
	public static final int RES_D5 = 0x03;
	public static final int RES_D6 = 0x01;
	public static final int RES_D7 = 0x09;
	public static final int RES_D8 = 0x09;
	public static final int RES_D9 = 0x08;
	public static final int RES_Da = 0x05;
	public static final int RES_Db = 0x0d;
	public static final int RES_Dc = 0x43;
	/**
	 * RES_E0 and RES_E1 share 0x0c (12), the same value as RES_Cb, which shows that equal values
	 * cross names from different groups; the other E values sit one above their D counterparts, up
	 * to RES_Ec = 0x44 (68).
	 */
	public static final int RES_E0 = 0x0c;
	public static final int RES_E1 = 0x0c;
	public static final int RES_E2 = 0x03;
	public static final int RES_E3 = 0x06;
	public static final int RES_E5 = 0x04;
	public static final int RES_E6 = 0x02;
	public static final int RES_E7 = 0x0a;
	public static final int RES_E8 = 0x0a;
	public static final int RES_E9 = 0x09;
	public static final int RES_Ea = 0x06;
	public static final int RES_Eb = 0x0e;
	public static final int RES_Ec = 0x44;
	/**
	 * RES_F4 is 0x00 while RES_D4 is 0x06, so the per-group rise does not hold for suffix 4; the
	 * remaining F values continue it, with RES_F0 and RES_F1 at 0x0d (13) and RES_Fc at 0x45 (69).
	 */
	public static final int RES_F0 = 0x0d;
	public static final int RES_F1 = 0x0d;
	public static final int RES_F2 = 0x04;
	public static final int RES_F3 = 0x07;
	public static final int RES_F4 = 0x00;
	public static final int RES_F5 = 0x05;
	public static final int RES_F6 = 0x03;
	public static final int RES_F7 = 0x0b;
	public static final int RES_F8 = 0x0b;
	public static final int RES_F9 = 0x0a;
	public static final int RES_Fa = 0x07;
	public static final int RES_Fb = 0x0f;
	public static final int RES_Fc = 0x45;
	/**
	 * RES_G opens a run of single-letter names that count up from zero, G = 0x00, H = 0x01 and so
	 * on to Z = 0x13 (19). The suffixed G values sit one above F's, RES_G4 = 0x01 following RES_F4
	 * = 0x00, and RES_Gc is 0x46 (70).
	 */
	public static final int RES_G = 0x00;
	public static final int RES_G0 = 0x0e;
	public static final int RES_G1 = 0x0e;
	public static final int RES_G2 = 0x05;
	public static final int RES_G3 = 0x08;
	public static final int RES_G4 = 0x01;
	public static final int RES_G5 = 0x06;
	public static final int RES_G6 = 0x04;
	public static final int RES_G7 = 0x0c;
	public static final int RES_G8 = 0x0c;
	public static final int RES_G9 = 0x0b;
	public static final int RES_Ga = 0x08;
	public static final int RES_Gb = 0x10;
	public static final int RES_Gc = 0x46;
	/**
	 * RES_H is 0x01, and every suffixed H value exceeds its G counterpart by one, for instance
	 * RES_H7 = 0x0d (13) after RES_G7 = 0x0c; RES_H0 and RES_H1 share 0x0f (15) and RES_Hc is 0x47
	 * (71).
	 */
	public static final int RES_H = 0x01;
	public static final int RES_H0 = 0x0f;
	public static final int RES_H1 = 0x0f;
	public static final int RES_H2 = 0x06;
	public static final int RES_H3 = 0x09;
	public static final int RES_H4 = 0x02;
	public static final int RES_H5 = 0x07;
	public static final int RES_H7 = 0x0d;
	public static final int RES_H9 = 0x0c;
	public static final int RES_Ha = 0x09;
	public static final int RES_Hb = 0x11;
	public static final int RES_Hc = 0x47;
	/**
	 * RES_I5 is 0x0b (11) while RES_H5 is 0x07, a jump of four rather than one, and RES_I8 starts
	 * suffix 8 at 0x00. RES_I0 and RES_I1 share 0x10 (16) and RES_Ic is 0x48 (72).
	 */
	public static final int RES_I = 0x02;
	public static final int RES_I0 = 0x10;
	public static final int RES_I1 = 0x10;
	public static final int RES_I2 = 0x07;
	public static final int RES_I3 = 0x0a;
	public static final int RES_I4 = 0x03;
	public static final int RES_I5 = 0x0b;
	public static final int RES_I7 = 0x0e;
	public static final int RES_I8 = 0x00;
	public static final int RES_I9 = 0x0d;
	public static final int RES_Ia = 0x0a;
	public static final int RES_Ib = 0x12;
	public static final int RES_Ic = 0x48;
	/**
	 * RES_J8 is 0x03 although RES_I8 is 0x00, a rise of three. RES_Jc, at 0x49 (73), is the
	 * largest of all the scalar constants, so each of them fits in one byte and, as an array
	 * position, within any array of at least 74 entries.
	 */
	public static final int RES_J = 0x03;
	public static final int RES_J1 = 0x11;
	public static final int RES_J2 = 0x08;
	public static final int RES_J3 = 0x0b;
	public static final int RES_J4 = 0x04;
	public static final int RES_J5 = 0x0c;
	public static final int RES_J7 = 0x0f;
	public static final int RES_J8 = 0x03;
	public static final int RES_J9 = 0x0e;
	public static final int RES_Ja = 0x0b;
	public static final int RES_Jb = 0x13;
	public static final int RES_Jc = 0x49;
	/**
	 * RES_K0 is 0x00, well below RES_I0 = 0x10, so suffix 0 starts over in group K and rises by
	 * one per group through RES_M0 = 0x02. RES_K1 is 0x12 (18), carrying on the suffix-1 count
	 * from RES_J1 = 0x11.
	 */
	public static final int RES_K = 0x04;
	public static final int RES_K0 = 0x00;
	public static final int RES_K1 = 0x12;
	public static final int RES_K2 = 0x09;
	public static final int RES_K3 = 0x0c;
	public static final int RES_K4 = 0x05;
	public static final int RES_K7 = 0x10;
	public static final int RES_K8 = 0x04;
	public static final int RES_K9 = 0x0f;
	public static final int RES_Ka = 0x0c;
	public static final int RES_Kb = 0x14;
	/**
	 * RES_Lc is 0x00, so the c-suffixed count that ran from 0x40 at RES_Ac to 0x49 at RES_Jc
	 * begins again at zero and climbs by one through RES_Nc = 0x02. RES_L5 also restarts its
	 * suffix at 0x00, and RES_L3 is 0x0f (15), three above RES_K3 = 0x0c.
	 */
	public static final int RES_L = 0x05;
	public static final int RES_L0 = 0x01;
	public static final int RES_L1 = 0x13;
	public static final int RES_L2 = 0x0a;
	public static final int RES_L3 = 0x0f;
	public static final int RES_L4 = 0x06;
	public static final int RES_L5 = 0x00;
	public static final int RES_L7 = 0x11;
	public static final int RES_L8 = 0x07;
	public static final int RES_L9 = 0x10;
	public static final int RES_La = 0x0d;
	public static final int RES_Lb = 0x15;
	public static final int RES_Lc = 0x00;
	/**
	 * Every suffixed M value is one above the L value with the same suffix, for example RES_M3 =
	 * 0x10 (16) after RES_L3 = 0x0f and RES_Mc = 0x01 after RES_Lc = 0x00.
	 */
	public static final int RES_M = 0x06;
	public static final int RES_M0 = 0x02;
	public static final int RES_M1 = 0x14;
	public static final int RES_M2 = 0x0b;
	public static final int RES_M3 = 0x10;
	public static final int RES_M4 = 0x07;
	public static final int RES_M5 = 0x01;
	public static final int RES_M7 = 0x12;
	public static final int RES_M8 = 0x08;
	public static final int RES_M9 = 0x11;
	public static final int RES_Ma = 0x0e;
	public static final int RES_Mb = 0x16;
	public static final int RES_Mc = 0x01;
	/**
	 * RES_N keeps the single-letter count at 0x07, and each suffixed N value is again one above
	 * M's; RES_Nc = 0x02 ends the second c-suffixed run and RES_Nb is 0x17 (23).
	 */
	public static final int RES_N = 0x07;
	public static final int RES_N1 = 0x15;
	public static final int RES_N2 = 0x0c;
	public static final int RES_N4 = 0x08;
	public static final int RES_N5 = 0x02;
	public static final int RES_N7 = 0x13;
	public static final int RES_N8 = 0x09;
	public static final int RES_N9 = 0x12;
	public static final int RES_Na = 0x0f;
	public static final int RES_Nb = 0x17;
	public static final int RES_Nc = 0x02;
	/**
	 * RES_O0 and RES_O3 both restart at 0x00, while the other O suffixes rise by one from N, such
	 * as RES_Ob = 0x18 (24) after RES_Nb = 0x17 and RES_O1 = 0x16 (22) after RES_N1 = 0x15.
	 */
	public static final int RES_O = 0x08;
	public static final int RES_O0 = 0x00;
	public static final int RES_O1 = 0x16;
	public static final int RES_O2 = 0x0d;
	public static final int RES_O3 = 0x00;
	public static final int RES_O4 = 0x09;
	public static final int RES_O5 = 0x03;
	public static final int RES_O7 = 0x14;
	public static final int RES_O8 = 0x0a;
	public static final int RES_O9 = 0x13;
	public static final int RES_Oa = 0x10;
	public static final int RES_Ob = 0x18;
	/**
	 * Group P follows O one step higher for each suffix they share: RES_P0 is 0x01, RES_P1 is 0x17
	 * (23) and RES_Pb is 0x19 (25).
	 */
	public static final int RES_P = 0x09;
	public static final int RES_P0 = 0x01;
	public static final int RES_P1 = 0x17;
	public static final int RES_P2 = 0x0e;
	public static final int RES_P4 = 0x0a;
	public static final int RES_P5 = 0x04;
	public static final int RES_P7 = 0x15;
	public static final int RES_P8 = 0x0b;
	public static final int RES_P9 = 0x14;
	public static final int RES_Pa = 0x11;
	public static final int RES_Pb = 0x19;
	/**
	 * RES_Q5 = 0x06 is two above RES_P5, and RES_Q8 = 0x10 (16) is five above RES_P8, so the
	 * one-step pattern between groups is not a rule to count on when placing a new constant.
	 * RES_Qc restarts the c-suffix at 0x00 for a third run.
	 */
	public static final int RES_Q = 0x0a;
	public static final int RES_Q0 = 0x02;
	public static final int RES_Q1 = 0x18;
	public static final int RES_Q2 = 0x0f;
	public static final int RES_Q3 = 0x00;
	public static final int RES_Q4 = 0x0b;
	public static final int RES_Q5 = 0x06;
	public static final int RES_Q7 = 0x16;
	public static final int RES_Q8 = 0x10;
	public static final int RES_Q9 = 0x15;
	public static final int RES_Qa = 0x12;
	public static final int RES_Qb = 0x1a;
	public static final int RES_Qc = 0x00;
	/**
	 * RES_R6 starts a new suffix-6 count at 0x00, after the earlier count had reached 0x04 at
	 * RES_G6; the other R values sit one above Q's, with RES_Rc at 0x01 and RES_Rb at 0x1b (27).
	 */
	public static final int RES_R = 0x0b;
	public static final int RES_R0 = 0x03;
	public static final int RES_R1 = 0x19;
	public static final int RES_R2 = 0x10;
	public static final int RES_R3 = 0x01;
	public static final int RES_R4 = 0x0c;
	public static final int RES_R5 = 0x07;
	public static final int RES_R6 = 0x00;
	public static final int RES_R7 = 0x17;
	public static final int RES_R8 = 0x11;
	public static final int RES_R9 = 0x16;
	public static final int RES_Ra = 0x13;
	public static final int RES_Rb = 0x1b;
	public static final int RES_Rc = 0x01;
	/**
	 * RES_S7 and RES_S8 both hold 0x18 (24); RES_S8 is seven above RES_R8 = 0x11, so it matches S7
	 * rather than following R8 by one.
	 */
	public static final int RES_S = 0x0c;
	public static final int RES_S0 = 0x04;
	public static final int RES_S1 = 0x1a;
	public static final int RES_S2 = 0x11;
	public static final int RES_S4 = 0x0d;
	public static final int RES_S5 = 0x08;
	public static final int RES_S6 = 0x01;
	public static final int RES_S7 = 0x18;
	public static final int RES_S8 = 0x18;
	public static final int RES_S9 = 0x17;
	public static final int RES_Sa = 0x14;
	public static final int RES_Sb = 0x1c;
	public static final int RES_Sc = 0x02;
	/**
	 * RES_T8 is 0x1b (27), equal to RES_T1, so code comparing against these two values cannot tell
	 * them apart, although nothing here says they mean the same thing.
	 */
	public static final int RES_T = 0x0d;
	public static final int RES_T0 = 0x05;
	public static final int RES_T1 = 0x1b;
	public static final int RES_T2 = 0x12;
	public static final int RES_T4 = 0x0e;
	public static final int RES_T5 = 0x09;
	public static final int RES_T6 = 0x02;
	public static final int RES_T7 = 0x19;
	public static final int RES_T8 = 0x1b;
	public static final int RES_T9 = 0x18;
	public static final int RES_Ta = 0x15;
	public static final int RES_Tb = 0x1d;
	public static final int RES_Tc = 0x03;
	/**
	 * Group U sits one above T for every suffix they share, reaching RES_Ub = 0x1e (30) and RES_Uc
	 * = 0x04.
	 */
	public static final int RES_U = 0x0e;
	public static final int RES_U0 = 0x06;
	public static final int RES_U1 = 0x1c;
	public static final int RES_U2 = 0x13;
	public static final int RES_U4 = 0x0f;
	public static final int RES_U5 = 0x0a;
	public static final int RES_U6 = 0x03;
	public static final int RES_U7 = 0x1a;
	public static final int RES_U9 = 0x19;
	public static final int RES_Ua = 0x16;
	public static final int RES_Ub = 0x1e;
	public static final int RES_Uc = 0x04;
	/**
	 * RES_V3 and RES_V8 begin new runs at 0x00; suffix 3 then counts 0x00, 0x01, 0x02 up to
	 * RES_X3, and suffix 8 counts up to RES_Z8 = 0x04.
	 */
	public static final int RES_V = 0x0f;
	public static final int RES_V0 = 0x07;
	public static final int RES_V1 = 0x1d;
	public static final int RES_V2 = 0x14;
	public static final int RES_V3 = 0x00;
	public static final int RES_V4 = 0x10;
	public static final int RES_V6 = 0x04;
	public static final int RES_V7 = 0x1b;
	public static final int RES_V8 = 0x00;
	public static final int RES_V9 = 0x1a;
	public static final int RES_Va = 0x17;
	public static final int RES_Vb = 0x1f;
	public static final int RES_Vc = 0x05;
	/**
	 * RES_W is 0x10 (16), the same value as RES_V4 and RES_I0; RES_W4, at 0x13 (19), is three
	 * above RES_V4 rather than one.
	 */
	public static final int RES_W = 0x10;
	public static final int RES_W0 = 0x08;
	public static final int RES_W1 = 0x1e;
	public static final int RES_W2 = 0x15;
	public static final int RES_W3 = 0x01;
	public static final int RES_W4 = 0x13;
	public static final int RES_W7 = 0x1c;
	public static final int RES_W8 = 0x01;
	public static final int RES_W9 = 0x1b;
	public static final int RES_Wa = 0x18;
	public static final int RES_Wb = 0x20;
	public static final int RES_Wc = 0x06;
	/**
	 * RES_X1 and RES_X7 both hold 0x1f (31), and RES_X5 and RES_X6 both hold 0x00, so code that
	 * compares against these values cannot tell the members of each pair apart.
	 */
	public static final int RES_X = 0x11;
	public static final int RES_X0 = 0x09;
	public static final int RES_X1 = 0x1f;
	public static final int RES_X2 = 0x16;
	public static final int RES_X3 = 0x02;
	public static final int RES_X4 = 0x14;
	public static final int RES_X5 = 0x00;
	public static final int RES_X6 = 0x00;
	public static final int RES_X7 = 0x1f;
	public static final int RES_X8 = 0x02;
	public static final int RES_X9 = 0x1c;
	public static final int RES_Xa = 0x19;
	public static final int RES_Xb = 0x21;
	public static final int RES_Xc = 0x07;
	/**
	 * The same pairing holds in group Y: RES_Y1 and RES_Y7 are 0x20 (32), and RES_Y5 and RES_Y6
	 * are 0x01, each one above the matching X value.
	 */
	public static final int RES_Y = 0x12;
	public static final int RES_Y0 = 0x0a;
	public static final int RES_Y1 = 0x20;
	public static final int RES_Y2 = 0x17;
	public static final int RES_Y4 = 0x15;
	public static final int RES_Y5 = 0x01;
	public static final int RES_Y6 = 0x01;
	public static final int RES_Y7 = 0x20;
	public static final int RES_Y8 = 0x03;
	public static final int RES_Y9 = 0x1d;
	public static final int RES_Ya = 0x1a;
	public static final int RES_Yb = 0x22;
	public static final int RES_Yc = 0x08;
	/**
	 * The pairing holds once more, with RES_Z1 = RES_Z7 = 0x21 (33) and RES_Z5 = RES_Z6 = 0x02;
	 * RES_Zb at 0x23 (35) ends the b-suffixed run that began at RES_Ab = 0x0a.
	 */
	public static final int RES_Z = 0x13;
	public static final int RES_Z0 = 0x0b;
	public static final int RES_Z1 = 0x21;
	public static final int RES_Z5 = 0x02;
	public static final int RES_Z6 = 0x02;
	public static final int RES_Z7 = 0x21;
	public static final int RES_Z8 = 0x04;
	public static final int RES_Zb = 0x23;
	/**
	 * In the lower-case groups each suffix lines up with the upper-case suffix one place earlier:
	 * RES_a0 = 0x14 (20) follows RES_Z = 0x13, RES_a1 = 0x0c follows RES_Z0 = 0x0b, RES_a2 = 0x22
	 * follows RES_Z1 = 0x21, and RES_ac = 0x24 (36) follows RES_Zb = 0x23.
	 */
	public static final int RES_a0 = 0x14;
	public static final int RES_a1 = 0x0c;
	public static final int RES_a2 = 0x22;
	public static final int RES_a3 = 0x00;
	public static final int RES_a5 = 0x00;
	public static final int RES_a6 = 0x03;
	public static final int RES_a7 = 0x03;
	public static final int RES_a8 = 0x22;
	public static final int RES_a9 = 0x05;
	public static final int RES_ab = 0x00;
	public static final int RES_ac = 0x24;
	/**
	 * Group b is one above group a for each suffix they share, with RES_bc at 0x25 (37); RES_b2
	 * and RES_b8 share 0x23 (35), just as RES_a2 and RES_a8 share 0x22.
	 */
	public static final int RES_b0 = 0x15;
	public static final int RES_b1 = 0x0d;
	public static final int RES_b2 = 0x23;
	public static final int RES_b3 = 0x01;
	public static final int RES_b5 = 0x01;
	public static final int RES_b7 = 0x04;
	public static final int RES_b8 = 0x23;
	public static final int RES_b9 = 0x06;
	public static final int RES_ba = 0x00;
	public static final int RES_bb = 0x01;
	public static final int RES_bc = 0x25;
	/**
	 * Group c continues the rise, RES_c2 = 0x24 (36) and RES_cc = 0x26 (38); RES_c6 starts suffix
	 * 6 at 0x00, and RES_ca = 0x01 follows RES_ba = 0x00.
	 */
	public static final int RES_c0 = 0x16;
	public static final int RES_c1 = 0x0e;
	public static final int RES_c2 = 0x24;
	public static final int RES_c5 = 0x02;
	public static final int RES_c6 = 0x00;
	public static final int RES_c7 = 0x05;
	public static final int RES_c9 = 0x07;
	public static final int RES_ca = 0x01;
	public static final int RES_cb = 0x02;
	public static final int RES_cc = 0x26;
	/**
	 * Each d value is one above the c value with the same suffix, for example RES_d2 = 0x25 (37)
	 * after RES_c2 = 0x24, and RES_dc = 0x27 (39) after RES_cc = 0x26.
	 */
	public static final int RES_d0 = 0x17;
	public static final int RES_d1 = 0x0f;
	public static final int RES_d2 = 0x25;
	public static final int RES_d5 = 0x03;
	public static final int RES_d6 = 0x01;
	public static final int RES_d7 = 0x06;
	public static final int RES_d9 = 0x08;
	public static final int RES_da = 0x02;
	public static final int RES_db = 0x03;
	public static final int RES_dc = 0x27;
	/**
	 * RES_e2 is 0x27 (39), two above RES_d2 and equal to RES_dc, while RES_ec is 0x28 (40) and
	 * RES_e0 is 0x18 (24).
	 */
	public static final int RES_e0 = 0x18;
	public static final int RES_e1 = 0x10;
	public static final int RES_e2 = 0x27;
	public static final int RES_e4 = 0x03;
	public static final int RES_e7 = 0x07;
	public static final int RES_e9 = 0x09;
	public static final int RES_ea = 0x03;
	public static final int RES_eb = 0x04;
	public static final int RES_ec = 0x28;
	/**
	 * RES_f2 = 0x28 (40) equals RES_ec; RES_f6 restarts suffix 6 at 0x00 after RES_d6 = 0x01, and
	 * RES_f5 drops to 0x01 after RES_d5 = 0x03.
	 */
	public static final int RES_f0 = 0x19;
	public static final int RES_f1 = 0x11;
	public static final int RES_f2 = 0x28;
	public static final int RES_f4 = 0x04;
	public static final int RES_f5 = 0x01;
	public static final int RES_f6 = 0x00;
	public static final int RES_f7 = 0x08;
	public static final int RES_fa = 0x04;
	public static final int RES_fb = 0x05;
	public static final int RES_fc = 0x29;
	/**
	 * RES_g0 = 0x1a (26) ends the suffix-0 run that counts by one per group from RES_a0 = 0x14;
	 * RES_g9 restarts suffix 9 at 0x00 after RES_e9 = 0x09, and RES_gc is 0x2a (42).
	 */
	public static final int RES_g0 = 0x1a;
	public static final int RES_g1 = 0x12;
	public static final int RES_g2 = 0x29;
	public static final int RES_g4 = 0x05;
	public static final int RES_g5 = 0x02;
	public static final int RES_g6 = 0x01;
	public static final int RES_g7 = 0x09;
	public static final int RES_g9 = 0x00;
	public static final int RES_ga = 0x05;
	public static final int RES_gb = 0x06;
	public static final int RES_gc = 0x2a;
	/**
	 * RES_h1 is 0x13 (19), the same value as RES_Z, so equal values again cross names from
	 * unrelated groups; RES_hc is 0x2b (43).
	 */
	public static final int RES_h1 = 0x13;
	public static final int RES_h5 = 0x03;
	public static final int RES_h7 = 0x0a;
	public static final int RES_h9 = 0x01;
	public static final int RES_ha = 0x06;
	public static final int RES_hb = 0x07;
	public static final int RES_hc = 0x2b;
	/**
	 * RES_i0 is 0x01, so suffix 0 starts a new count after RES_g0 = 0x1a, and RES_i2, RES_i6 and
	 * RES_i8 are all 0x00; RES_ic is 0x2c (44).
	 */
	public static final int RES_i0 = 0x01;
	public static final int RES_i1 = 0x14;
	public static final int RES_i2 = 0x00;
	public static final int RES_i5 = 0x04;
	public static final int RES_i6 = 0x00;
	public static final int RES_i7 = 0x0b;
	public static final int RES_i8 = 0x00;
	public static final int RES_i9 = 0x02;
	public static final int RES_ia = 0x07;
	public static final int RES_ib = 0x08;
	public static final int RES_ic = 0x2c;
	/**
	 * Each j value is one above the i value with the same suffix: RES_j0 = 0x02, RES_j2 = 0x01,
	 * RES_j1 = 0x15 (21) and RES_jc = 0x2d (45).
	 */
	public static final int RES_j0 = 0x02;
	public static final int RES_j1 = 0x15;
	public static final int RES_j2 = 0x01;
	public static final int RES_j5 = 0x05;
	public static final int RES_j6 = 0x01;
	public static final int RES_j7 = 0x0c;
	public static final int RES_j9 = 0x03;
	public static final int RES_ja = 0x08;
	public static final int RES_jb = 0x09;
	public static final int RES_jc = 0x2d;
	/**
	 * RES_k1 = 0x17 (23) and RES_k5 = 0x07 are two above their j counterparts, while the other k
	 * values are one above; RES_k8 begins suffix 8 anew at 0x00 and RES_kc is 0x2e (46).
	 */
	public static final int RES_k0 = 0x03;
	public static final int RES_k1 = 0x17;
	public static final int RES_k2 = 0x02;
	public static final int RES_k5 = 0x07;
	public static final int RES_k6 = 0x02;
	public static final int RES_k7 = 0x0d;
	public static final int RES_k8 = 0x00;
	public static final int RES_k9 = 0x04;
	public static final int RES_ka = 0x09;
	public static final int RES_kb = 0x0a;
	public static final int RES_kc = 0x2e;
	/**
	 * RES_l starts a lower-case single-letter run at 0x00 that climbs by one through RES_t = 0x08;
	 * RES_lb is 0x0c (12), two above RES_kb = 0x0a, and RES_lc is 0x2f (47).
	 */
	public static final int RES_l = 0x00;
	public static final int RES_l0 = 0x04;
	public static final int RES_l2 = 0x03;
	public static final int RES_l5 = 0x08;
	public static final int RES_l6 = 0x03;
	public static final int RES_l7 = 0x0e;
	public static final int RES_l8 = 0x01;
	public static final int RES_l9 = 0x05;
	public static final int RES_lb = 0x0c;
	public static final int RES_lc = 0x2f;
	/**
	 * RES_mb = 0x0e (14) is two above RES_lb, and RES_mc is 0x30 (48); every other suffixed m
	 * value sits one above the l value with the same suffix.
	 */
	public static final int RES_m = 0x01;
	public static final int RES_m0 = 0x05;
	public static final int RES_m2 = 0x04;
	public static final int RES_m5 = 0x09;
	public static final int RES_m6 = 0x04;
	public static final int RES_m7 = 0x0f;
	public static final int RES_m9 = 0x06;
	public static final int RES_mb = 0x0e;
	public static final int RES_mc = 0x30;
	/**
	 * RES_n9 is 0x09, three above RES_m9 = 0x06, and RES_nc is 0x31 (49); RES_n2 and RES_n6 share
	 * 0x05.
	 */
	public static final int RES_n = 0x02;
	public static final int RES_n0 = 0x06;
	public static final int RES_n2 = 0x05;
	public static final int RES_n5 = 0x0a;
	public static final int RES_n6 = 0x05;
	public static final int RES_n9 = 0x09;
	public static final int RES_nc = 0x31;
	/**
	 * RES_o3, RES_o7, RES_o8 and RES_ob all start at 0x00, RES_o2 and RES_o6 share 0x06, and
	 * RES_oc is 0x32 (50).
	 */
	public static final int RES_o = 0x03;
	public static final int RES_o0 = 0x07;
	public static final int RES_o1 = 0x03;
	public static final int RES_o2 = 0x06;
	public static final int RES_o3 = 0x00;
	public static final int RES_o6 = 0x06;
	public static final int RES_o7 = 0x00;
	public static final int RES_o8 = 0x00;
	public static final int RES_o9 = 0x0a;
	public static final int RES_ob = 0x00;
	public static final int RES_oc = 0x32;
	/**
	 * RES_p7 = 0x01 follows RES_o7 = 0x00 and RES_p3 = 0x02 is two above RES_o3, while RES_p5
	 * restarts at 0x00; RES_pc is 0x33 (51).
	 */
	public static final int RES_p = 0x04;
	public static final int RES_p0 = 0x08;
	public static final int RES_p3 = 0x02;
	public static final int RES_p5 = 0x00;
	public static final int RES_p7 = 0x01;
	public static final int RES_pc = 0x33;
	/**
	 * Six q constants hold 0x00: RES_q1, RES_q2, RES_q4, RES_q6, RES_q8 and RES_qb. RES_q0 is
	 * 0x09, one above RES_p0, and RES_qc is 0x34 (52).
	 */
	public static final int RES_q = 0x05;
	public static final int RES_q0 = 0x09;
	public static final int RES_q1 = 0x00;
	public static final int RES_q2 = 0x00;
	public static final int RES_q3 = 0x03;
	public static final int RES_q4 = 0x00;
	public static final int RES_q5 = 0x01;
	public static final int RES_q6 = 0x00;
	public static final int RES_q7 = 0x02;
	public static final int RES_q8 = 0x00;
	public static final int RES_q9 = 0x02;
	public static final int RES_qb = 0x00;
	public static final int RES_qc = 0x34;
	/**
	 * Every suffixed r value is one above its q counterpart, so RES_r2, RES_r4, RES_r6 and RES_rb
	 * are 0x01 and RES_rc is 0x35 (53).
	 */
	public static final int RES_r = 0x06;
	public static final int RES_r2 = 0x01;
	public static final int RES_r3 = 0x04;
	public static final int RES_r4 = 0x01;
	public static final int RES_r5 = 0x02;
	public static final int RES_r6 = 0x01;
	public static final int RES_r7 = 0x03;
	public static final int RES_r9 = 0x03;
	public static final int RES_rb = 0x01;
	public static final int RES_rc = 0x35;
	/**
	 * Group s again tracks r one step higher, giving RES_s3 = 0x05 and RES_sc = 0x36 (54); RES_s0,
	 * RES_s8 and RES_sa begin new runs at 0x00.
	 */
	public static final int RES_s = 0x07;
	public static final int RES_s0 = 0x00;
	public static final int RES_s2 = 0x02;
	public static final int RES_s3 = 0x05;
	public static final int RES_s4 = 0x02;
	public static final int RES_s5 = 0x03;
	public static final int RES_s6 = 0x02;
	public static final int RES_s7 = 0x04;
	public static final int RES_s8 = 0x00;
	public static final int RES_s9 = 0x04;
	public static final int RES_sa = 0x00;
	public static final int RES_sb = 0x02;
	public static final int RES_sc = 0x36;
	/**
	 * RES_t is 0x08 and ends the lower-case single-letter run that began at RES_l; RES_t3 = 0x06
	 * and RES_tc = 0x37 (55) continue the one-step rise from group s.
	 */
	public static final int RES_t = 0x08;
	public static final int RES_t0 = 0x01;
	public static final int RES_t1 = 0x00;
	public static final int RES_t3 = 0x06;
	public static final int RES_t5 = 0x04;
	public static final int RES_t7 = 0x05;
	public static final int RES_t9 = 0x05;
	public static final int RES_tb = 0x03;
	public static final int RES_tc = 0x37;
	/**
	 * RES_u0 = 0x02 and RES_u1 = 0x01 each follow RES_t0 and RES_t1 by one; RES_u2, RES_u6, RES_u8
	 * and RES_ua are 0x00, and RES_uc is 0x38 (56).
	 */
	public static final int RES_u0 = 0x02;
	public static final int RES_u1 = 0x01;
	public static final int RES_u2 = 0x00;
	public static final int RES_u5 = 0x05;
	public static final int RES_u6 = 0x00;
	public static final int RES_u8 = 0x00;
	public static final int RES_u9 = 0x06;
	public static final int RES_ua = 0x00;
	public static final int RES_ub = 0x04;
	public static final int RES_uc = 0x38;
	/**
	 * RES_v0 and RES_v1 share 0x03, and five v constants hold 0x01 (RES_v2, RES_v6, RES_v7, RES_v8
	 * and RES_va); RES_vc is 0x39 (57).
	 */
	public static final int RES_v0 = 0x03;
	public static final int RES_v1 = 0x03;
	public static final int RES_v2 = 0x01;
	public static final int RES_v3 = 0x00;
	public static final int RES_v5 = 0x06;
	public static final int RES_v6 = 0x01;
	public static final int RES_v7 = 0x01;
	public static final int RES_v8 = 0x01;
	public static final int RES_va = 0x01;
	public static final int RES_vb = 0x05;
	public static final int RES_vc = 0x39;
	/**
	 * RES_w starts the single-letter count again at 0x00 and runs through RES_y = 0x02; each
	 * suffixed w value is one above the v value with the same suffix, such as RES_wc = 0x3a (58),
	 * and RES_w9 starts at 0x00.
	 */
	public static final int RES_w = 0x00;
	public static final int RES_w0 = 0x04;
	public static final int RES_w1 = 0x04;
	public static final int RES_w3 = 0x01;
	public static final int RES_w5 = 0x07;
	public static final int RES_w6 = 0x02;
	public static final int RES_w7 = 0x02;
	public static final int RES_w8 = 0x02;
	public static final int RES_w9 = 0x00;
	public static final int RES_wa = 0x02;
	public static final int RES_wb = 0x06;
	public static final int RES_wc = 0x3a;
	/**
	 * Group x keeps the pairs of group w one step higher: RES_x0 and RES_x1 are both 0x05, RES_x7
	 * and RES_x8 are both 0x03, and RES_xc is 0x3b (59).
	 */
	public static final int RES_x = 0x01;
	public static final int RES_x0 = 0x05;
	public static final int RES_x1 = 0x05;
	public static final int RES_x2 = 0x00;
	public static final int RES_x4 = 0x00;
	public static final int RES_x5 = 0x08;
	public static final int RES_x7 = 0x03;
	public static final int RES_x8 = 0x03;
	public static final int RES_x9 = 0x02;
	public static final int RES_xb = 0x07;
	public static final int RES_xc = 0x3b;
	/**
	 * RES_y0 and RES_y1 are both 0x06, one above the x pair, and RES_y7 and RES_y8 are both 0x04;
	 * RES_yc is 0x3c (60).
	 */
	public static final int RES_y = 0x02;
	public static final int RES_y0 = 0x06;
	public static final int RES_y1 = 0x06;
	public static final int RES_y2 = 0x01;
	public static final int RES_y3 = 0x00;
	public static final int RES_y4 = 0x01;
	public static final int RES_y5 = 0x09;
	public static final int RES_y6 = 0x00;
	public static final int RES_y7 = 0x04;
	public static final int RES_y8 = 0x04;
	public static final int RES_y9 = 0x03;
	public static final int RES_ya = 0x00;
	public static final int RES_yb = 0x08;
	public static final int RES_yc = 0x3c;
	/**
	 * Group z ends the scalar constants with each shared suffix one above y, so RES_zc = 0x3d (61)
	 * closes the c-suffixed run from RES_ac = 0x24 (36): twenty-six values for the twenty-six
	 * lower-case groups.
	 */
	public static final int RES_z0 = 0x07;
	public static final int RES_z1 = 0x07;
	public static final int RES_z2 = 0x02;
	public static final int RES_z3 = 0x01;
	public static final int RES_z4 = 0x02;
	public static final int RES_z6 = 0x01;
	public static final int RES_z7 = 0x05;
	public static final int RES_z8 = 0x05;
	public static final int RES_z9 = 0x04;
	public static final int RES_za = 0x01;
	public static final int RES_zb = 0x09;
	public static final int RES_zc = 0x3d;


	/**
	 * Each array in this class is written in increasing order, and arrays that mix the two sizes
	 * of value used here, around 16.8 million and around 2.13 billion, list the smaller ones
	 * first. The largest entry stays below 2,147,483,647, so every literal fits an int. This array
	 * has 29 entries, positions 0 to 28; 2130969041 sits at position 12 here, but at position 0 in
	 * RES_ARR_m3 and position 1 in RES_ARR_n3.
	 */
	public static final int[] RES_ARR_a = {2130968665, 2130968672, 2130968673, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968979, 2130969006, 2130969007, 2130969041, 2130969168, 2130969176, 2130969182, 2130969183, 2130969187, 2130969207, 2130969235, 2130969373, 2130969530, 2130969592, 2130969610, 2130969611, 2130969753, 2130969757, 2130969901, 2130969915};
	/**
	 * RES_ARR_b and RES_ARR_c hold one entry each, so 0 is the only valid position and any other
	 * throws ArrayIndexOutOfBoundsException. For every array field, final fixes only the
	 * reference: elements can still be written, and a write is seen by all code reading the same
	 * field.
	 */
	public static final int[] RES_ARR_b = {16842931};
	public static final int[] RES_ARR_c = {16843071};
	/**
	 * RES_ARR_d has length 0, so a loop over it runs no iterations and reading any position throws
	 * ArrayIndexOutOfBoundsException. It is a separate object from the equally empty RES_ARR_z, so
	 * comparing the two with == gives false.
	 */
	public static final int[] RES_ARR_d = {};
	/**
	 * Starts with the same two values as RES_ARR_a, 2130968665 and 2130968672, but its third entry
	 * differs, so position 2 holds different values in the two arrays.
	 */
	public static final int[] RES_ARR_e = {2130968665, 2130968672, 2130968846, 2130969168, 2130969757, 2130969915};
	public static final int[] RES_ARR_f = {2130969073, 2130969217};
	public static final int[] RES_ARR_g = {16842994, 2130968741, 2130968744, 2130969361, 2130969362, 2130969526, 2130969691, 2130969700};
	/**
	 * RES_ARR_h holds the same six values in the same order as RES_ARR_na; they are distinct
	 * arrays, so Arrays.equals reports them equal while == does not, and a write to one leaves the
	 * other as it was.
	 */
	public static final int[] RES_ARR_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] RES_ARR_i = {16842960, 16843161};
	/**
	 * 16843161 is the last entry of RES_ARR_i, the first of RES_ARR_j and the only entry of
	 * RES_ARR_oa, so one value sits at positions 1, 0 and 0 in those three arrays.
	 */
	public static final int[] RES_ARR_j = {16843161, 16843849, 16843850, 16843851};
	public static final int[] RES_ARR_k = {16842964, 16843919, 16844096, 2130969041, 2130969074, 2130969350, 2130969351, 2130969352, 2130969743};
	public static final int[] RES_ARR_u = {2130969734, 2130969735, 2130969739, 2130969740};
	public static final int[] RES_ARR_v = {2130969346, 2130969347, 2130969348};
	public static final int[] RES_ARR_z = {};
	public static final int[] RES_ARR_A = {16843033, 2130969723, 2130969898, 2130969899};
	public static final int[] RES_ARR_B = {16843074, 2130969892, 2130969893, 2130969894};
	public static final int[] RES_ARR_C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	/**
	 * RES_ARR_D has 22 entries; its first value, 16842804, also opens RES_ARR_C, RES_ARR_s1,
	 * RES_ARR_t6, RES_ARR_t8, RES_ARR_H8, RES_ARR_Kc and RES_ARR_Pc.
	 */
	public static final int[] RES_ARR_D = {16842804, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025, 2130969026, 2130969027, 2130969045, 2130969108, 2130969144, 2130969153, 2130969264, 2130969354, 2130969807, 2130969862};
	/**
	 * RES_ARR_E, with more than a hundred entries, is among the longest arrays here; inserting a
	 * value anywhere in it moves every later entry up by one position.
	 */
	public static final int[] RES_ARR_E = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968629, 2130968630, 2130968631, 2130968632, 2130968656, 2130968714, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968746, 2130968747, 2130968783, 2130968794, 2130968859, 2130968860, 2130968861, 2130968863, 2130968864, 2130968865, 2130968866, 2130968891, 2130968893, 2130968915, 2130968948, 2130968997, 2130969002, 2130969003, 2130969009, 2130969014, 2130969032, 2130969033, 2130969037, 2130969038, 2130969040, 2130969182, 2130969201, 2130969357, 2130969358, 2130969359, 2130969360, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969567, 2130969568, 2130969569, 2130969591, 2130969593, 2130969618, 2130969620, 2130969621, 2130969622, 2130969656, 2130969661, 2130969663, 2130969664, 2130969711, 2130969712, 2130969770, 2130969830, 2130969832, 2130969833, 2130969834, 2130969836, 2130969837, 2130969838, 2130969839, 2130969850, 2130969851, 2130969918, 2130969919, 2130969921, 2130969922, 2130969972, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996};
	public static final int[] RES_ARR_F = {2130968654, 2130968666, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130969184, 2130969185, 2130969263, 2130969454, 2130969459, 2130969540, 2130969542, 2130969970, 2130969971};
	public static final int[] RES_ARR_h0 = {16843065, 2130969173, 2130969209, 2130969215, 2130969470, 2130969682, 2130969684, 2130969930, 2130969933, 2130969940};
	public static final int[] RES_ARR_r0 = {2130968625, 2130968674, 2130969041, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969177, 2130969465, 2130969529, 2130969558, 2130969560, 2130969561, 2130969639};
	public static final int[] RES_ARR_J0 = {16843072, 2130968923, 2130969229, 2130969668, 2130969676};
	public static final int[] RES_ARR_N0 = {16843039, 16843040, 16843840, 2130968674, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968706, 2130968707, 2130968708, 2130968709, 2130969161, 2130969401, 2130969402, 2130969403, 2130969558, 2130969560, 2130969561, 2130969565, 2130969668, 2130969676, 2130969681};
	public static final int[] RES_ARR_l1 = {2130968637};
	public static final int[] RES_ARR_m1 = {2130969617, 2130969679};
	public static final int[] RES_ARR_n1 = {16843071, 16843072, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968939, 2130968940, 2130968942, 2130968943, 2130968945};
	public static final int[] RES_ARR_p1 = {2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776};
	public static final int[] RES_ARR_r1 = {16843016, 2130968780, 2130968781, 2130968782};
	public static final int[] RES_ARR_s1 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968786, 2130968787, 2130968791, 2130968792, 2130968795, 2130968796, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968810, 2130968811, 2130968812, 2130968814, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130969059, 2130969174, 2130969188, 2130969193, 2130969641, 2130969668, 2130969676, 2130969687, 2130969852, 2130969867};
	public static final int[] RES_ARR_h2 = {2130968785, 2130968806, 2130968807, 2130968808, 2130969665, 2130969701, 2130969703};
	public static final int[] RES_ARR_p2 = {2130969210, 2130969213, 2130969214};
	public static final int[] RES_ARR_t2 = {2130968835, 2130968838};
	public static final int[] RES_ARR_w2 = {2130968836, 2130969432, 2130969666};
	public static final int[] RES_ARR_A2 = {2130968850, 2130968851, 2130968852, 2130968946, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969091, 2130969155, 2130969458, 2130969650, 2130969652, 2130969744, 2130969901, 2130969903, 2130969904, 2130969911, 2130969914, 2130969917};
	public static final int[] RES_ARR_Z2 = {2130969277, 2130969278};
	public static final int[] RES_ARR_c3 = {16843173, 16843551, 16844359, 2130968638, 2130969259};
	public static final int[] RES_ARR_d3 = {16843015, 2130968738, 2130968748, 2130968749};
	/**
	 * RES_ARR_e3, RES_ARR_f3 and RES_ARR_h3 share long runs of identical entries, such as the
	 * consecutive values from 2130969282 upward, but each also has entries the others lack, so a
	 * position in one cannot be carried over to another.
	 */
	public static final int[] RES_ARR_e3 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968643, 2130968646, 2130968695, 2130968696, 2130968697, 2130968778, 2130968928, 2130968929, 2130969018, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969163, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969341, 2130969349, 2130969520, 2130969521, 2130969575, 2130969583, 2130969589, 2130969612, 2130969613, 2130969614, 2130969943, 2130969945, 2130969947, 2130969977};
	public static final int[] RES_ARR_f3 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968695, 2130968696, 2130968697, 2130968778, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968925, 2130968928, 2130968929, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969163, 2130969271, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969341, 2130969342, 2130969349};
	public static final int[] RES_ARR_g3 = {2130968931, 2130969588};
	/**
	 * Unlike RES_ARR_e3, this array contains 16843189, 16843190, 2130968924 and 2130968996 but not
	 * 2130969300 or 2130969323, so the values they share can sit at different positions in the two
	 * arrays.
	 */
	public static final int[] RES_ARR_h3 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968643, 2130968646, 2130968695, 2130968696, 2130968697, 2130968778, 2130968924, 2130968928, 2130968929, 2130968996, 2130969018, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969163, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969341, 2130969349, 2130969520, 2130969521, 2130969575, 2130969583, 2130969589, 2130969614, 2130969945, 2130969947};
	public static final int[] RES_ARR_i3 = {2130969258, 2130969742};
	public static final int[] RES_ARR_j3 = {16842931, 2130969274, 2130969275, 2130969276, 2130969328, 2130969339, 2130969340};
	public static final int[] RES_ARR_k3 = {2130968653, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968980, 2130968981, 2130968982, 2130969467};
	public static final int[] RES_ARR_l3 = {2130968651, 2130968652, 2130968694, 2130968858, 2130969023, 2130969160, 2130969710, 2130969873};
	public static final int[] RES_ARR_m3 = {2130969041};
	public static final int[] RES_ARR_n3 = {2130968849, 2130969041, 2130969084, 2130969085, 2130969174, 2130969687, 2130969693};
	public static final int[] RES_ARR_u3 = {2130968698, 2130968699};
	public static final int[] RES_ARR_x3 = {16842766, 2130968674, 2130968675, 2130968713, 2130969041, 2130969059, 2130969099, 2130969100, 2130969174, 2130969186, 2130969457, 2130969608, 2130969641, 2130969668, 2130969676, 2130969687, 2130969963};
	/**
	 * RES_ARR_N3 holds only 2130968698, the first entry of RES_ARR_u3.
	 */
	public static final int[] RES_ARR_N3 = {2130968698};
	public static final int[] RES_ARR_P3 = {2130969246, 2130969355};
	public static final int[] RES_ARR_S3 = {2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151};
	public static final int[] RES_ARR_T3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969143, 2130969152, 2130969153, 2130969154, 2130969952};
	public static final int[] RES_ARR_U3 = {16843017, 16843264, 2130969157};
	public static final int[] RES_ARR_Y3 = {16842755, 16842960, 16842961};
	/**
	 * RES_ARR_Z3 equals RES_ARR_Y3 without its middle entry 16842960, so 16842961 is at position 1
	 * here and at position 2 in RES_ARR_Y3.
	 */
	public static final int[] RES_ARR_Z3 = {16842755, 16842961};
	public static final int[] RES_ARR_a4 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] RES_ARR_b4 = {16843173, 16844052};
	public static final int[] RES_ARR_c4 = {2130968640, 2130968710, 2130968732, 2130968947, 2130968968, 2130969202, 2130969203, 2130969204, 2130969205, 2130969556, 2130969643, 2130969644, 2130969647, 2130969979};
	public static final int[] RES_ARR_d4 = {2130969401, 2130969402, 2130969403, 2130969558, 2130969560, 2130969561, 2130969563, 2130969565};
	public static final int[] RES_ARR_h4 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968972, 2130969159, 2130969520, 2130969522, 2130969943, 2130969945, 2130969947};
	/**
	 * RES_ARR_i4 and RES_ARR_k4 agree through position 15 and differ only at their ends: i4 ends
	 * with 2130969985 while k4 instead has 2130969980 before the shared tail, so 2130969981 is at
	 * position 16 in i4 and position 17 in k4.
	 */
	public static final int[] RES_ARR_i4 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968972, 2130969159, 2130969520, 2130969522, 2130969945, 2130969947, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985};
	public static final int[] RES_ARR_j4 = {2130968972, 2130969018, 2130969159, 2130969256, 2130969522, 2130969575, 2130969577, 2130969578, 2130969579, 2130969580, 2130969704, 2130969945};
	public static final int[] RES_ARR_k4 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968972, 2130969159, 2130969520, 2130969522, 2130969945, 2130969947, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984};
	public static final int[] RES_ARR_l4 = {2130969159, 2130969522, 2130969523, 2130969524, 2130969545, 2130969547, 2130969548, 2130969949, 2130969950, 2130969951, 2130969974, 2130969975, 2130969976};
	public static final int[] RES_ARR_m4 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968695, 2130968696, 2130968697, 2130968778, 2130968928, 2130968929, 2130969163, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969341, 2130969349, 2130969455, 2130969461, 2130969469, 2130969473};
	public static final int[] RES_ARR_n4 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969007, 2130969012, 2130969463, 2130969685};
	public static final int[] RES_ARR_o4 = {16842931, 16842996, 16842997, 16843137};
	public static final int[] RES_ARR_p4 = {2130969206, 2130969211, 2130969939};
	public static final int[] RES_ARR_t4 = {16843436, 16843437};
	public static final int[] RES_ARR_u4 = {2130968667, 2130968668, 2130968669, 2130968670, 2130968674};
	public static final int[] RES_ARR_v4 = {2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409};
	public static final int[] RES_ARR_w4 = {16843296, 16843916, 2130969031, 2130969696, 2130969697, 2130969698, 2130969699};
	public static final int[] RES_ARR_E4 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968674, 2130968675, 2130968956, 2130969041, 2130969187, 2130969189, 2130969190, 2130969191, 2130969194, 2130969195, 2130969641, 2130969668, 2130969676, 2130969745, 2130969746, 2130969916};
	public static final int[] RES_ARR_Z4 = {16842766, 2130968784, 2130969665, 2130969703};
	public static final int[] RES_ARR_e5 = {16843277, 2130968674, 2130968983, 2130968984, 2130968985, 2130968986, 2130969539, 2130969619, 2130969997, 2130969998, 2130969999};
	public static final int[] RES_ARR_o5 = {16843191, 16843192, 16843193, 16843194, 2130969227, 2130969239, 2130969240, 2130969247, 2130969248, 2130969253};
	public static final int[] RES_ARR_z5 = {16843237, 2130968761, 2130968786, 2130968788, 2130968789, 2130968790, 2130968791, 2130969641, 2130969668, 2130969676, 2130969736, 2130969745, 2130969746};
	public static final int[] RES_ARR_K5 = {16843015, 2130968738, 2130968740, 2130968742, 2130968743, 2130968748, 2130968777, 2130968793, 2130969062, 2130969069, 2130969966};
	public static final int[] RES_ARR_V5 = {2130969737, 2130969738};
	public static final int[] RES_ARR_W5 = {2130969008, 2130969010, 2130969011, 2130969013, 2130969265};
	/**
	 * Both entries of RES_ARR_b6 also appear in RES_ARR_K5, at positions 5 and 10 there instead of
	 * 0 and 1.
	 */
	public static final int[] RES_ARR_b6 = {2130968748, 2130969966};
	public static final int[] RES_ARR_e6 = {2130969668, 2130969676};
	public static final int[] RES_ARR_h6 = {2130969877, 2130969878, 2130969879, 2130969880, 2130969934, 2130969935, 2130969936};
	/**
	 * RES_ARR_p6 and RES_ARR_t6 differ only in their first entry and share 16844159 and 2130969354
	 * at positions 1 and 2.
	 */
	public static final int[] RES_ARR_p6 = {16843958, 16844159, 2130969354};
	public static final int[] RES_ARR_t6 = {16842804, 16844159, 2130969354};
	public static final int[] RES_ARR_x6 = {2130968674, 2130968837, 2130969257};
	public static final int[] RES_ARR_B6 = {2130969374, 2130969376, 2130969529, 2130969754, 2130969902};
	public static final int[] RES_ARR_H6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	/**
	 * RES_ARR_I6 has 23 entries and places 16842754 ahead of 16842766, so 16842766 is at position
	 * 1 here but at position 0 in the six-entry RES_ARR_H6.
	 */
	public static final int[] RES_ARR_I6 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968639, 2130968932, 2130969194, 2130969195, 2130969541, 2130969683, 2130969924};
	public static final int[] RES_ARR_J6 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969607, 2130969747};
	public static final int[] RES_ARR_K6 = {2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479};
	public static final int[] RES_ARR_L6 = {2130968643, 2130968646, 2130969018, 2130969519, 2130969521, 2130969575, 2130969612, 2130969613, 2130969614, 2130969945};
	public static final int[] RES_ARR_M6 = {2130969546, 2130969549};
	public static final int[] RES_ARR_N6 = {2130968649, 2130968969, 2130969271, 2130969480, 2130969520, 2130969688};
	public static final int[] RES_ARR_O6 = {2130968987, 2130969272};
	public static final int[] RES_ARR_P6 = {2130969804, 2130969805, 2130969806};
	public static final int[] RES_ARR_Q6 = {16843093, 16843097, 16843173, 2130969400, 2130969668};
	public static final int[] RES_ARR_W6 = {2130968614, 2130968674, 2130969041, 2130969225, 2130969226, 2130969231, 2130969232, 2130969236, 2130969237, 2130969238, 2130969250, 2130969251, 2130969252, 2130969253, 2130969262, 2130969464};
	public static final int[] RES_ARR_n7 = {2130969166, 2130969234, 2130969466, 2130969558, 2130969563, 2130969565, 2130969668, 2130969676};
	public static final int[] RES_ARR_u7 = {16842931, 16842964, 16842973, 16843039, 2130968716, 2130969010, 2130969011, 2130969029, 2130969041, 2130969166, 2130969226, 2130969228, 2130969230, 2130969231, 2130969232, 2130969233, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969249, 2130969251, 2130969253, 2130969254, 2130969464, 2130969668, 2130969676, 2130969748, 2130969749, 2130969750, 2130969751, 2130969925};
	public static final int[] RES_ARR_c8 = {2130968834, 2130969803};
	public static final int[] RES_ARR_d8 = {2130968655, 2130969015, 2130969016, 2130969017, 2130969353, 2130969451, 2130969460, 2130969525, 2130969537, 2130969551, 2130969642, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969926, 2130969927, 2130969928};
	public static final int[] RES_ARR_e8 = {16843126, 16843465, 2130969555};
	public static final int[] RES_ARR_f8 = {2130969733};
	public static final int[] RES_ARR_g8 = {16842972, 16843551, 2130969316, 2130969520, 2130969977};
	public static final int[] RES_ARR_h8 = {2130969432};
	public static final int[] RES_ARR_j8 = {2130969471, 2130969969};
	public static final int[] RES_ARR_m8 = {2130969557, 2130969564};
	public static final int[] RES_ARR_n8 = {16842948, 16842987, 16842993, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969273, 2130969640, 2130969709, 2130969724};
	public static final int[] RES_ARR_p8 = {2130969219};
	public static final int[] RES_ARR_r8 = {2130968705};
	public static final int[] RES_ARR_t8 = {16842804, 16843087, 16843088, 2130968674, 2130968988, 2130968990, 2130969041, 2130969156, 2130969175, 2130969529, 2130969745, 2130969746, 2130969900};
	public static final int[] RES_ARR_H8 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968644, 2130968645, 2130968657, 2130968664, 2130968674, 2130968839, 2130968922, 2130968989, 2130969162, 2130969166, 2130969175, 2130969196, 2130969270, 2130969615, 2130969616, 2130969653, 2130969654, 2130969655, 2130969752, 2130969761, 2130969965, 2130969978};
	public static final int[] RES_ARR_U8 = {2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961};
	/**
	 * RES_ARR_f9 holds 2130968939 through 2130968945 consecutively, while RES_ARR_n1 has neither
	 * 2130968941 nor 2130968944, so 2130968945 is at position 6 in f9 and position 12 in n1.
	 */
	public static final int[] RES_ARR_f9 = {2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130969668, 2130969676, 2130969745, 2130969746};
	public static final int[] RES_ARR_p9 = {16843039, 16843040, 16843840, 2130968674, 2130968700, 2130968950, 2130969668, 2130969676};
	public static final int[] RES_ARR_v9 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969164, 2130969165, 2130969260, 2130969261, 2130969472, 2130969874, 2130969875, 2130969876, 2130969881, 2130969882, 2130969883, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969895, 2130969896, 2130969897, 2130969930, 2130969931, 2130969932, 2130969937, 2130969938, 2130969939};
	public static final int[] RES_ARR_Z9 = {2130969706, 2130969707, 2130969708};
	public static final int[] RES_ARR_aa = {16843039, 2130968612, 2130968647, 2130968671, 2130968674, 2130968675, 2130969041, 2130969452, 2130969668, 2130969676};
	public static final int[] RES_ARR_la = {16842930, 16843126, 16843131, 16843362, 2130969592};
	public static final int[] RES_ARR_ma = {16842960, 2130968930};
	/**
	 * Holds the same six values as RES_ARR_h, so a change intended for both has to be made in both
	 * arrays.
	 */
	public static final int[] RES_ARR_na = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] RES_ARR_oa = {16843161};
	public static final int[] RES_ARR_pa = {2130968991};
	public static final int[] RES_ARR_qa = {16843044, 16843045, 16843074, 2130969690, 2130969717, 2130969766, 2130969767, 2130969771, 2130969884, 2130969885, 2130969886, 2130969929, 2130969941, 2130969942};
	/**
	 * Its one entry, 2130969966, is at position 10 in RES_ARR_K5 and position 1 in RES_ARR_b6.
	 */
	public static final int[] RES_ARR_ra = {2130969966};
	public static final int[] RES_ARR_ta = {16842754, 16842994, 16843087};
	/**
	 * Holds 27 entries running from 2130969774 to 2130969802 without 2130969796 and 2130969799, so
	 * positions stop matching a plain count after position 21: 2130969797 is at position 22 and
	 * 2130969802 at position 26.
	 */
	public static final int[] RES_ARR_xa = {2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969797, 2130969798, 2130969800, 2130969801, 2130969802};
	public static final int[] RES_ARR_Za = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969144, 2130969153, 2130969807, 2130969862};
	public static final int[] RES_ARR_nb = {2130969857};
	/**
	 * RES_ARR_pb opens with seven values below 16.9 million, followed by runs of consecutive
	 * larger values such as 2130968721 to 2130968731. Reading any array field triggers class
	 * initialization, which allocates and fills all of these arrays once; reading a scalar
	 * constant does not, because its value is already compiled into the reader.
	 */
	public static final int[] RES_ARR_pb = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968970, 2130968971, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969070, 2130969071, 2130969075, 2130969169, 2130969170, 2130969171, 2130969172, 2130969178, 2130969179, 2130969180, 2130969181, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969585, 2130969586, 2130969587, 2130969604, 2130969605, 2130969606, 2130969668, 2130969676, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969758, 2130969759, 2130969760};
	public static final int[] RES_ARR_Kc = {16842804, 2130969057, 2130969058};
	public static final int[] RES_ARR_Oc = {16842927, 16843072, 2130968739, 2130968847, 2130968848, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969373, 2130969375, 2130969453, 2130969464, 2130969527, 2130969528, 2130969592, 2130969753, 2130969755, 2130969756, 2130969901, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969912, 2130969913};
	public static final int[] RES_ARR_Pc = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968674, 2130969686};
	public static final int[] RES_ARR_Zc = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969943};
	public static final int[] RES_ARR_ad = {16842960, 2130968663, 2130968926, 2130968927, 2130969035, 2130969272, 2130969517, 2130969575, 2130969725, 2130969944, 2130969946};
	public static final int[] RES_ARR_bd = {2130968930, 2130969635, 2130969636, 2130969637, 2130969638};
	public static final int[] RES_ARR_cd = {16842752, 16842970, 2130969559, 2130969562, 2130969872};
	public static final int[] RES_ARR_dd = {16842964, 2130968674, 2130968675};
	/**
	 * RES_ARR_ed holds only 16842948, which also opens RES_ARR_e3, RES_ARR_f3, RES_ARR_h3,
	 * RES_ARR_m4 and RES_ARR_n8 and sits at position 1 in RES_ARR_n4.
	 */
	public static final int[] RES_ARR_ed = {16842948};
	/**
	 * 16842960 at position 0 here also appears at position 0 in RES_ARR_i and RES_ARR_ma, at
	 * position 1 in RES_ARR_Y3 and at position 2 in RES_ARR_I6.
	 */
	public static final int[] RES_ARR_fd = {16842960, 16842994, 16842995};

}

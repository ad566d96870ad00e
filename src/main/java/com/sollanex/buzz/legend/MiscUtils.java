/*
 * Handles persistence and text loading for the game: it packs shared game state from Game,
 * ModeMenu and ModeQuiz into fixed byte layouts, stores them in SharedPreferences, and reads them
 * back. SaveData fills the shared buffer ms_iSaveData and calls SaveFILE. LoadData gets bytes from
 * OpenSavedData and decodes them with the big-endian helpers, so both sides must keep the same
 * field order and widths. It also loads language string tables from raw resources, and it reads
 * the GMG settings and localized texts into static fields that OpenWapLink consults.
 */
package com.sollanex.buzz.legend;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.util.Log;

import com.evsatix.buzzpack.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Vector;

public class MiscUtils {

	static boolean  ms_bShowDebug						= false;
	static boolean  ms_bAllowLogging					= true;
	static boolean	ms_bConnectivityAvailable;
	static boolean	ms_bOpenWAP_Available;
	static int		ms_iGMGLocation;
	static int		ms_iGMGOperationMode;
	static boolean	ms_bGMG_IMGT_Exists;
	/**
	 * Values for ms_iGMGLocation, chosen from the "GMG-Location" setting; QueryGMGParameters falls
	 * back to MENU when no settings table is present.
	 */
	static final int	GMG_LOCATION_BOOT		= 0;
	static final int	GMG_LOCATION_MENU		= 1;
	static final int	GMG_LOCATION_EXIT		= 2;
	static final int	GMG_MODE_OFF			= 0;
	static final int	GMG_MODE_ON				= 1;
	static final int	GMG_MODE_SLIDESHOW		= 2;
	static final int	GMG_STATE_CLOSE			= 0;
	static final int	GMG_STATE_OPEN			= 1;
	static final int	GMG_TYPE_WAP			= 0;
	static final int	GMG_TYPE_STATIC			= 1;
	/**
	 * Slots in ms_zGMGUrl, which QueryGMGParameters allocates with four entries so GMG_URLT (3) is
	 * the last valid index.
	 */
	static final int	GMG_URL1				= 0;
	static final int	GMG_URL2				= 1;
	static final int	GMG_URL3				= 2;
	static final int	GMG_URLT				= 3;
	/**
	 * Slots in ms_vTextGMG, whose five entries match indices 0 to 4 here; parseLines and
	 * LoadGMGTexts fill them.
	 */
	static final int	GMG_PROMPT_TEXT			= 0;
	static final int	GMG_MENU_TEXT			= 1;
	static final int	GMG_CLOSE_MESSAGE_TEXT	= 2;
	static final int	GMG_MESSAGE_TEXT		= 3;
	static final int	GMG_URLT_TEXT			= 4;
	static String[]	ms_zGMGUrl;
	static String[]	ms_zGMGImages;
	static String	ms_zGMGStaticImage;
	static String	ms_zGMGPrompt;
	static String	ms_zGMGMenu;
	static String	ms_zGMGClose_Message;
	static String	ms_zGMGMessage;
	static int		ms_iGMGAppState;
	static int		ms_iGMGType;
	static final String		FILE_GMG_TEXTS				= "/GMG/GMG_settings.txt";
	static final String		GMG_LOCATIONSUFFIX_DEFAULT	= "gn";
	/**
	 * Indexed by Main.ms_iCurrentLanguage in parseLines, so that index must stay within these
	 * seven entries; the suffix picks which bracketed tags apply.
	 */
	static final String[]	GMG_LOCATIONSUFFIX			= {	"en", "fr", "it", "de", "es", "pt", "br"};
	static String[]			ms_vTextGMG					= new String[5];
	/**
	 * Preference key under which each store (BZS, BZR, BZP) keeps its hex-encoded record.
	 */
	static final String		recordName					= "ms_iSaveData";
	static final String 	STORE_NAME_SYS				= "BZS";
	static final String 	STORE_NAME_REC				= "BZR";
	static final String 	STORE_NAME_PLY				= "BZP";
	/**
	 * Fixed buffer sizes for each record; SaveData writes past them only by throwing, and that
	 * exception is swallowed so nothing is stored.
	 */
	static final int	STORE_SIZE_SYS			= 10;
	static final int	STORE_SIZE_REC			= 1600;
	static final int	STORE_SIZE_PLY			= 500;
	/**
	 * SAVE_ and LOAD_ codes share values, so the same number selects matching encode and decode
	 * branches in SaveData and LoadData.
	 */
	static final int	SAVE_SYS				= 2;
	static final int	SAVE_REC				= 1;
	static final int	SAVE_PLY				= 0;
	static final int	LOAD_SYS				= 2;
	static final int	LOAD_REC				= 1;
	static final int	LOAD_PLY				= 0;
	/**
	 * Scratch buffer shared by SaveData and SaveFILE: it must be allocated and filled before
	 * SaveFILE runs, and SaveData sets it back to null afterwards.
	 */
	static byte[] ms_iSaveData;
	static final String POSTMORTEM_NAME				= "PM";
	static void HandleDebugKeys() {
	}
		static void DrawDebug(Canvas c) {
	}
		/**
		 * Reads eight bytes as a big-endian long, first byte most significant; masking with 0xFF
		 * keeps negative bytes from sign-extending into higher bits.
		 */
		static long longFromBytes(byte[] b, int offset) {
		long i = (((long) ((char) b[ offset ] & 0xFF)) << 56);
		i += (((long) ((char) b[ offset + 1 ] & 0xFF)) << 48);
		i += (((long) ((char) b[ offset + 2 ] & 0xFF)) << 40);
		i += (((long) ((char) b[ offset + 3 ] & 0xFF)) << 32);
		i += (((long) ((char) b[ offset + 4 ] & 0xFF)) << 24);
		i += (long) (((char) b[ offset + 5 ] & 0xFF) << 16);
		i += (long) (((char) b[ offset + 6 ] & 0xFF) << 8);
		i += (long) (((char) b[ offset + 7 ] & 0xFF));
		return ( (long) i );
	}
	
	
	/**
	 * Big-endian 32-bit read, e.g. bytes {0x00,0x00,0x01,0x02} give 256 + 2 = 258; it is the
	 * inverse of asBytes(int).
	 */
	static int intFromBytes(byte[] b, int offset) {
		int i = ((char) b[ offset ] & 0xFF) << 24;
		i += ((char) b[ offset + 1 ] & 0xFF) << 16;
		i += ((char) b[ offset + 2 ] & 0xFF) << 8;
		i += ((char) b[ offset + 3 ] & 0xFF);
		return ( (int) i );
	}
		/**
		 * Two-byte big-endian read: the high byte is shifted left by 8 and the low byte is added.
		 */
		static short shortFromBytes(byte[] b, int offset) {
		short s = (short) (( b[ offset ] & 0xFF) << 8);
		s += (short) (( b[ offset + 1] & 0xFF));
		return (short)s;
	}
	
	/**
	 * Each asBytes overload writes big-endian and returns the number of bytes written, so callers
	 * advance with index += asBytes(...).
	 */
	static int asBytes(long l, byte[] b, int offset) {
		b[ offset++ ] = (byte) ((l >> 56) & 0xFF);
		b[ offset++ ] = (byte) ((l >> 48) & 0xFF);
		b[ offset++ ] = (byte) ((l >> 40) & 0xFF);
		b[ offset++ ] = (byte) ((l >> 32) & 0xFF);
		b[ offset++ ] = (byte) ((l >> 24) & 0xFF);
		b[ offset++ ] = (byte) ((l >> 16) & 0xFF);
		b[ offset++ ] = (byte) ((l >> 8) & 0xFF);
		b[ offset   ] = (byte) ( l  & 0xFF);
			return ( 8 );
	}

	static int asBytes(int l, byte[] b, int offset) {
		b[ offset++ ] = (byte) ((l >> 24) & 0xFF);
		b[ offset++ ] = (byte) ((l >> 16) & 0xFF);
		b[ offset++ ] = (byte) ((l >> 8) & 0xFF);
		b[ offset   ] = (byte) ( l  & 0xFF);
		return ( 4 );
	}
	
	/**
	 * Casting to byte keeps only the low 8 bits, so no mask is needed here.
	 */
	static int asBytes(short l, byte[] b, int offset) {
		b[ offset++ ] = (byte) ((l >> 8) );
		b[ offset   ] = (byte) ( l  );
		return ( 2 );
	}
	
	static int asBytes(byte l, byte[] b, int offset) {
		b[ offset ] = l;
		return ( 1 );
	}
	
	static int asBytes(boolean l, byte[] b, int offset) {
		b[ offset ] = (byte) ( l ? 1 : 0);
		return ( 1 );
	}

		/**
		 * The one-element array acts as a mutable cursor, so each call both returns the byte and
		 * moves the caller's offset forward by one.
		 */
		static byte byteFromBytes(byte[] b, int[] offset) {
		byte r = (byte)b[ offset[0] ];
		++offset[0];
		return r;
	}

		/**
		 * Any non-zero byte reads as true, matching the 1/0 written by asBytes(boolean).
		 */
		static boolean booleanFromBytes(byte[] b, int[] offset) {
		boolean r = (b[ offset[0] ] == 0) ? false : true;
		++offset[0];
		return r;
	}
	static void ReadPostmortemData() {
	}
	static void DebugPostmortemMsg(final String t) {
				}

	static boolean Delete( String name )
	{
Log.d("TESTAAAAAAAAAAAAAAAA", "TESTA-Delete");
		return true;
	}
	// Save data is kept in the preferences as a hex string.
	static byte[] OpenSavedData(String storeName) {
		byte[] ret = null;
	    try{
		    SharedPreferences prefereceObj = Buzz.context.getSharedPreferences(storeName, 
		    		Activity.MODE_PRIVATE);
		    String strVal = prefereceObj.getString(recordName, null);
		    Log.d("TESTAAAAAAAAAA", "Testa"+strVal);
		    if(strVal == null){
		    	ret = null;
			}
			else{
				Log.d("STRINGGGGGGGG", ""+strVal.getBytes());
			    // The stored hex text is parsed as a BigInteger and turned back into its
			    // two's-complement byte array; when the key is missing, or parsing throws, the
			    // method returns null.
			    BigInteger b = new BigInteger(strVal,16);
			    ret = b.toByteArray();
			}
	    }
	    catch(Exception e){
	    }
	    return ret;
	   }

	/**
	 * Encodes all of ms_iSaveData as one hex string via BigInteger and stores it under recordName
	 * in the named preference file; it expects SaveData to have filled the buffer first.
	 */
	static void SaveFILE( String storeName, int length ) {
Log.d("TESTAAAAAAAAAAAAAAAA", "TESTA-SaveFILE");
	try{
		    SharedPreferences prefereceObj = Buzz.context.getSharedPreferences(storeName, 
		    		Activity.MODE_PRIVATE);
			SharedPreferences.Editor edr = prefereceObj.edit();
			String strVal = new BigInteger(ms_iSaveData).toString(16);
			edr.putString(recordName, strVal);
			// commit writes synchronously and reports success, but the result is only logged and
			// any exception is ignored.
			boolean status = edr.commit();
			Log.d("TESTAAAAAA", ""+status);
	}
	catch(Exception e){
	   }
	}


	/**
	 * Decodes one store into the shared game fields, reading in exactly the order SaveData writes.
	 * A missing store leaves every field untouched. A too-short record throws inside the try and
	 * is swallowed, so fields assigned before the failure keep their new values.
	 */
	static void LoadData(int mode) {
	    int index = 0;
    	int token  = 0;
    	
		try {
			byte[]  iSaveData   	= null;

			if(mode == LOAD_SYS)
			{
								iSaveData = OpenSavedData(STORE_NAME_SYS);
				if (iSaveData != null) {
					// The vibration flag is the first byte and counts as on only when it equals 1.
					Game.ms_bVibration = iSaveData[ index++ ] == 1;

				}
				iSaveData = null;
			}

			else if(mode == LOAD_REC)
			{
				iSaveData = OpenSavedData(STORE_NAME_REC);
				if (iSaveData != null) {
					// 16 by 3 high-score entries of 16 bytes each: a 4-character name, then point,
					// chara and medal ints, so this part covers 768 bytes.
					for (int j = 0; j < 16; j++)
					{
						for (int k = 0; k < 3; k++)
						{
							token = 0;
							StringBuffer sbuf = new StringBuffer();
							while( token < 4 ) {
								sbuf.append( (char) iSaveData[ index++ ] );
								++token;
							}
							ModeMenu.ms_zHiScoreNames[ j ][ k ] = sbuf.toString();
							ModeMenu.ms_iHiScorePoint[ j ][ k ] = intFromBytes( iSaveData, index);
							index += 4;
							ModeMenu.ms_iHiScoreChara[ j ][ k ] = intFromBytes( iSaveData, index);
							index += 4;
							ModeMenu.ms_iHiScoreMedal[ j ][ k ] = intFromBytes( iSaveData, index);
							index += 4;
						}
					}

					token = 0;
					// One byte per flag, for as many flags as the current array holds, which must
					// equal the count that was saved.
					while( token < ModeMenu.ms_bChallengerUnlocked.length )
					{
						ModeMenu.ms_bChallengerUnlocked[ token ] = iSaveData[ index++ ] != 0;

						++token;
					}

					token = 0;
					// Ten achievements, each a flag byte followed by a 4-character name.
					do
					{					
						ModeMenu.ms_bAchievementCleared[ token ] = iSaveData[ index++ ] != 0;
					
					    int len = 0;
					    StringBuffer sbuf = new StringBuffer();
					    while ( len < 4 ) {
					    	sbuf.append( (char) iSaveData[ index++ ] );
					    	++len;
					    }

					    ModeMenu.ms_zAchievementName[ token ] = sbuf.toString();
						++token;
					}while(token < 10);
				}
				iSaveData = null;
				}

			else if(mode == LOAD_PLY)
			{
								iSaveData = OpenSavedData(STORE_NAME_PLY);
				if (iSaveData != null) {
					// skip the version string
					index += 4;					ModeMenu.ms_bSavedGame_1P = iSaveData[ index++ ] != 0;
					ModeMenu.ms_bSavedGame_MP = iSaveData[ index++ ] != 0;
					
					// Single-player block after the 4-byte version and two flags: five 4-byte
					// ints, then a 4-character name.
					ModeQuiz.ms_s1P_GameStage			= intFromBytes( iSaveData, index);
					index += 4;
					ModeQuiz.ms_s1P_GameWorld			= intFromBytes( iSaveData, index);
					index += 4;
					ModeQuiz.ms_s1P_NumContestants		= intFromBytes( iSaveData, index);
					index += 4;
					ModeQuiz.ms_s1P_TotalScore			= intFromBytes( iSaveData, index);
					index += 4;
					ModeQuiz.ms_s1P_ContestantID		= intFromBytes( iSaveData, index);
					index += 4;
					int len = 0;
						token = 0;
													StringBuffer sbuf = new StringBuffer();
						final short[] temp = new short[4];
						while ( len < temp.length ) {
							temp[len] = (short)((char)iSaveData[index++]);
							sbuf.append( (char) temp[len]);
							++len;
						}
						// trim strips the space padding that SaveData adds to names shorter than 4
						// characters.
						ModeQuiz.ms_s1P_ContestantName		= sbuf.toString().trim();
						
							// Medals are one byte each, row by row, using the current array
							// dimensions.
							while ( token < ModeQuiz.ms_iGameMedals.length ) {
								len = 0;
								while ( len < ModeQuiz.ms_iGameMedals[ token ].length ) {
									ModeQuiz.ms_iGameMedals[ token ][ len ] = iSaveData[ index++ ];
									++len;
								}
								++token;
							}
							len = 0;						
					ModeQuiz.ms_sMP_GameStage			= intFromBytes( iSaveData, index);
					index += 4;
					ModeQuiz.ms_sMP_GameWorld			= intFromBytes( iSaveData, index);
					index += 4;
					ModeQuiz.ms_sMP_NumContestants		= intFromBytes( iSaveData, index);
					index += 4;
					
					// Four multiplayer contestants, each with a score int, an ID int and a
					// 4-character name, 12 bytes per contestant.
					do {
						ModeQuiz.ms_sMP_TotalScore[len]		= intFromBytes( iSaveData, index);
						index += 4;
						ModeQuiz.ms_sMP_ContestantID[len]	= intFromBytes( iSaveData, index);
						index += 4;
						token = 0;
						sbuf.delete(0, sbuf.length());
						while ( token < temp.length ) {
							temp[token] = (short)((char)iSaveData[index++]);
							sbuf.append( (char) temp[token]);
							++token;
						}
						ModeQuiz.ms_sMP_ContestantName[len]	= sbuf.toString().trim();
						++len;
					}while(len < 4);
		
										// Best records: score int and player byte, time long (8
										// bytes) and player byte, then combo, combo player,
										// corrects and corrects player as single bytes.
										ModeQuiz.ms_iBestScore		= intFromBytes(iSaveData, index);
					index += 4;
					ModeQuiz.ms_iBestScorePlayer = iSaveData[ index++ ];
									
					ModeQuiz.ms_lBestTime		= longFromBytes(iSaveData, index);
					index += 8;
					ModeQuiz.ms_iBestTimePlayer = iSaveData[ index++ ];
									
					ModeQuiz.ms_iBestCombo = iSaveData[ index++ ];
					ModeQuiz.ms_iBestComboPlayer = iSaveData[ index++ ];

										ModeQuiz.ms_iBestCorrects = iSaveData[ index++ ];

					ModeQuiz.ms_iBestCorrectsPlayer = iSaveData[ index++ ];
																								len = 0;
					
								
					
									// Ten groups, each holding that row's bitmap ints followed by
									// one used-question int.
									do
					{
						token = 0;
						while( token < ModeQuiz.ms_iUsedQuestionBitmap[ len ].length )
						{
																
							ModeQuiz.ms_iUsedQuestionBitmap[ len ][ token ] = intFromBytes(iSaveData, index);
							index += 4;
							++token;
						}
						
						ModeQuiz.ms_iUsedQuestion[ len ] = intFromBytes(iSaveData, index);
						index += 4;
						++len;
					}while( len < 10 );					
									}
				iSaveData = null;
			}
		
		} catch (Exception e) {
		}
	}
	
		/**
		 * Packs the chosen record into a freshly sized ms_iSaveData and stores it with SaveFILE;
		 * the byte layout here must stay in step with LoadData.
		 */
		static void SaveData(int mode) {
		int index = 0;
		try {
			if(mode == SAVE_SYS)
			{
				// Only one byte of the 10-byte system buffer is used; the rest stays zero.
				ms_iSaveData = new byte[STORE_SIZE_SYS];
				try {
								ms_iSaveData[ index++ ] = (byte) (Game.ms_bVibration ? 1 : 0);
				SaveFILE(STORE_NAME_SYS, index);
				} catch (Exception error) {
				}
				ms_iSaveData = null;
			}
			else if(mode == SAVE_REC)
			{
				ms_iSaveData = new byte[STORE_SIZE_REC];
				try {
				for (int j = 0; j < 16; j++) {
					for (int k = 0; k < 3; k++) {
						// Names are cut or space-padded to exactly 4 bytes, and each char is
						// narrowed to its low byte, so text outside 0–255 does not survive a save
						// and load.
						for( int sub = 0; sub < 4; ++sub )
						{
							if( sub < ModeMenu.ms_zHiScoreNames[ j ][ k ].length() )
							{
								ms_iSaveData[ index++ ] = (byte) ModeMenu.ms_zHiScoreNames[ j ][ k ].charAt( sub );
							}
							else
							{
								ms_iSaveData[ index++ ] = (byte) ' ';
							}
						}
						index += asBytes( ModeMenu.ms_iHiScorePoint[ j ][ k ], ms_iSaveData, index);
						index += asBytes( ModeMenu.ms_iHiScoreChara[ j ][ k ], ms_iSaveData, index);
						index += asBytes( ModeMenu.ms_iHiScoreMedal[ j ][ k ], ms_iSaveData, index);
					}
				}
								// Flag count comes from the current array length; LoadData reads
								// back the same number.
								for (int z = 0; z < ModeMenu.ms_bChallengerUnlocked.length; z++) {
					ms_iSaveData[ index++ ] = (byte) ((ModeMenu.ms_bChallengerUnlocked[ z ]) ? 1 : 0);
				}
				for (int z = 0; z < 10; z++) {
					ms_iSaveData[ index++ ] = (byte) ((ModeMenu.ms_bAchievementCleared[ z ]) ? 1 : 0);
					for( int sub = 0; sub < 4; ++sub )
					{
						if( sub < ModeMenu.ms_zAchievementName[ z ].length() )
						{
							ms_iSaveData[ index++ ] = (byte) ModeMenu.ms_zAchievementName[ z ].charAt( sub );
						}
						else
						{
							ms_iSaveData[ index++ ] = (byte) ' ';
						}
					}
				}
	
				SaveFILE(STORE_NAME_REC, index);	
				} catch (Exception error) {
				}
				ms_iSaveData = null;
			}
			else if(mode == SAVE_PLY)
			{
				ms_iSaveData = new byte[STORE_SIZE_PLY];
				try {
				// The 4 characters "0.44" occupy the first 4 bytes; LoadData skips them without
				// checking them.
				final String versionNumber = "0.44";
				char[] vnumber = versionNumber.toCharArray();
					int i = 0;
					while( i < vnumber.length ) {
						ms_iSaveData[ index++ ] = (byte) vnumber[ i ];
						++i;
					}
					
								ms_iSaveData[ index++ ] = (byte) (ModeMenu.ms_bSavedGame_1P ? 1 : 0);
				ms_iSaveData[ index++ ] = (byte) (ModeMenu.ms_bSavedGame_MP ? 1 : 0);
									
				index += asBytes( ModeQuiz.ms_s1P_GameStage, ms_iSaveData, index);
				index += asBytes( ModeQuiz.ms_s1P_GameWorld, ms_iSaveData, index);
				index += asBytes( ModeQuiz.ms_s1P_NumContestants, ms_iSaveData, index);
				index += asBytes( ModeQuiz.ms_s1P_TotalScore, ms_iSaveData, index);
				index += asBytes( ModeQuiz.ms_s1P_ContestantID, ms_iSaveData, index);
				
				int len = 0;
								// The single-player name is fixed at 4 bytes, cut or padded with
								// spaces, mirroring the trim on load.
								while ( len < 4 ) {
					if ( len < ModeQuiz.ms_s1P_ContestantName.length() )
					{
						ms_iSaveData[ index++ ] = (byte) ModeQuiz.ms_s1P_ContestantName.charAt(len);
					}
					else
					{
						ms_iSaveData[ index++ ] =  ' ';
					}
					++len;
				}
				
							
				i = 0;
					
				// Each medal value is stored as one byte, row by row.
				while ( i < ModeQuiz.ms_iGameMedals.length) {
							
                                           int j = 0;
						                    while (j < ModeQuiz.ms_iGameMedals[i].length) {
								ms_iSaveData[ index++ ] = ModeQuiz.ms_iGameMedals[i][j];
								++j;
							}
					i++;
				}
				
				index += asBytes( ModeQuiz.ms_sMP_GameStage, ms_iSaveData, index);
				index += asBytes( ModeQuiz.ms_sMP_GameWorld, ms_iSaveData, index);
				index += asBytes( ModeQuiz.ms_sMP_NumContestants, ms_iSaveData, index);
				
				for (len = 0; len < 4; ++len) {
						index += asBytes( ModeQuiz.ms_sMP_TotalScore[len], ms_iSaveData, index);
						index += asBytes( ModeQuiz.ms_sMP_ContestantID[len], ms_iSaveData, index);
						for ( i = 0; i < 4; ++i ) {
							if ( i < ModeQuiz.ms_sMP_ContestantName[ len ].length() )
							{
								ms_iSaveData[ index++ ] = (byte) ModeQuiz.ms_sMP_ContestantName[ len ].charAt( i );
							}
							else
							{
								ms_iSaveData[ index++ ] =  ' ';
							}
					}
				}
				
				// Best-score and best-time values go through the int and long overloads, so they
				// take 4 and 8 bytes.
				index += asBytes( ModeQuiz.ms_iBestScore, ms_iSaveData, index);
				ms_iSaveData[ index++ ] = ModeQuiz.ms_iBestScorePlayer;
								
				index += asBytes( ModeQuiz.ms_lBestTime, ms_iSaveData, index);
								
				ms_iSaveData[ index++ ] = ModeQuiz.ms_iBestTimePlayer;
				
							    
				ms_iSaveData[ index++ ] = ModeQuiz.ms_iBestCombo;				
				ms_iSaveData[ index++ ] = ModeQuiz.ms_iBestComboPlayer;				

				
									ms_iSaveData[ index++ ] = ModeQuiz.ms_iBestCorrects;

				ms_iSaveData[ index++ ] = ModeQuiz.ms_iBestCorrectsPlayer;
				
				
								// Ten rows of question bitmaps plus a counter each; rows with
								// longer arrays push the record toward the 500-byte limit.
								for (int z = 0; z < 10; z++) {
					for ( i = 0; i < ModeQuiz.ms_iUsedQuestionBitmap[z].length; ++i )
					{
												index += asBytes( ModeQuiz.ms_iUsedQuestionBitmap[ z ][ i ], ms_iSaveData, index);
					}
					
					index += asBytes( ModeQuiz.ms_iUsedQuestion[ z ], ms_iSaveData, index);
				}

					// index is the number of bytes written; SaveFILE still stores the whole
					// buffer, including any trailing zeros.
					SaveFILE(STORE_NAME_PLY, index);
				} catch (Exception error) {
				}
				ms_iSaveData = null;
			}
				
		  } catch (Exception e) {
		}
	}
	/**
	 * Sets every entry to null and leaves the array length unchanged.
	 */
	static  void ClearLanguageSection(String[] a) {
		for ( int i = 0; i < a.length; i++ ) {
			a[i] = null;
		}
	}

	/**
	 * Reads one string table from the raw resource selected by current language and section.
	 * Output must have room for the table's string count. When textsToLoad is given, only the
	 * listed indices get strings and every other index is set to null. Any read failure is
	 * swallowed and the stream is closed in finally.
	 */
	static void LoadLanguageSection(final int languageSection, final String[] output,final short[] textsToLoad ) {
		DataInputStream zInputStream = null;
		int zCount;
		int[] zLengths_A;
		char[] zChars;

		 int i = 0;

		System.gc();

		try {
			zInputStream = new DataInputStream( Buzz.context.getResources().openRawResource(Main.ms_zLanguageSectionTextFile[Main.ms_iCurrentLanguage][languageSection]) );
			// the first sections start at an offset stored in the header
			if(languageSection < 3)
			{
				// Sections 0–2 read their start offset from an int header. For section 2, it skips
				// 8 bytes, reads the int (say 100) and skips 100 - 8 - 4 = 88 more to land on byte
				// 100.
				zInputStream.skip(languageSection * 4);
				int languageStartPos = zInputStream.readInt();
				zInputStream.skip( languageStartPos - (languageSection * 4) - 4 );
				
			}
			else
			{
				zInputStream.skip( 4 );
			}
			// Table header: a short string count, then a short capacity for the shared char
			// buffer, which must be at least the longest string.
			zCount = zInputStream.readShort();
			
			zLengths_A = new int[ zCount ];
			
			zChars = new char[ zInputStream.readShort() ];
			
			i = 0;
			while ( i < zCount ) {
				// A length byte with its top bit set carries 7 low bits plus the next byte shifted
				// by 7. For example, 0x85 0x02 gives 5 | (2 << 7) = 261.
				zLengths_A[ i ] = zInputStream.readByte();
				if ( (zLengths_A[ i ] & 0x80) != 0 ) {
					zLengths_A[ i ] &= 0x7F;
					zLengths_A[ i ] |= (zInputStream.readByte() << 7);
				}
				
				++i;
			}		
			
			for (i = 0; i < zCount; ++i) {
				int t = 0, ch;
				while ( t < zLengths_A[ i ] ) {
					ch = zInputStream.readByte();
					// readByte is signed, so adding 256 maps bytes to 0–255 before they become
					// chars.
					if ( ch < 0 ) {
						ch += 256;			}
					zChars[ t++ ] = (char) ch;				}
				if ( textsToLoad == null ) {
					output[ i ] = new String( zChars, 0, zLengths_A[ i ] );					}
				else {
					int j;
					// Linear search for i in textsToLoad; the characters are still read for
					// skipped strings so the stream stays aligned.
					for ( j = 0; j < textsToLoad.length && textsToLoad[ j ] != i; ++j );
					output[ i ] = j < textsToLoad.length ? new String( zChars, 0, zLengths_A[ i ] ) : null;
				}
			}
		}
		catch (Exception e) {	}
		finally {
			// The stream is closed on both the success and the exception path.
			try { if (zInputStream != null) zInputStream.close(); } catch (IOException e) { }
		}
		
		System.gc();
	}
	
		static void QueryGMGParameters() {
		Hashtable zSettings = null;
		
		 boolean zParsed = false;
		
		String zTempString = null;

	    // Mode starts OFF, and the later steps run only if a settings table turns it on.
	    ms_iGMGOperationMode = GMG_MODE_OFF;
		
		if ( !zParsed && zSettings != null) {
			zTempString = (java.lang.String) zSettings.get("GMG-OperationMode");
			if ( zTempString != null ) {
				if ( zTempString.equals("Off") ) {
					ms_iGMGOperationMode = GMG_MODE_OFF;
				} else if ( zTempString.equals("On") ) {
					ms_iGMGOperationMode = GMG_MODE_ON;
				} else if ( zTempString.equals("Slideshow") ) {
					ms_iGMGOperationMode = GMG_MODE_SLIDESHOW;
				}
			}
		}
		
		// When the mode is on, state, type and location come from the table. Without a table,
		// state defaults to CLOSE, type to WAP and location to MENU.
		if(ms_iGMGOperationMode != GMG_MODE_OFF )
		{
			if ( zSettings != null ) {
				zTempString = (java.lang.String) zSettings.get("GMG-AppState");
				if ( zTempString != null ) {
					if ( zTempString.equals("Open") ) {
						ms_iGMGAppState = GMG_STATE_OPEN;
					} else if ( zTempString.equals("Close") ) {
						ms_iGMGAppState = GMG_STATE_CLOSE;
					}
				}
			}
			else
			{
				ms_iGMGAppState = GMG_STATE_CLOSE;
			}

			if ( !zParsed && zSettings != null) {
				zTempString = (java.lang.String) zSettings.get("GMG-Type");
				if ( zTempString != null ) {
					if ( zTempString.equals("WAP") ) {
						ms_iGMGType = GMG_TYPE_WAP;
					} else if ( zTempString.equals("Static") ) {
						ms_iGMGType = GMG_TYPE_STATIC;
					}
				}
			}
			else
			{
				ms_iGMGType = GMG_TYPE_WAP;
			}
			
			ms_zGMGUrl = new String[3+1];
			ms_zGMGUrl[GMG_URL1] = "http://1.com";
			ms_zGMGUrl[GMG_URL2] = "http://2.com";
			ms_zGMGUrl[GMG_URL3] = "http://3.com";
			ms_zGMGUrl[GMG_URLT] = "http://T.com";
				String tempURLT = ms_zGMGUrl[GMG_URLT];
				if(ms_zGMGUrl[GMG_URLT] != null){
					ms_vTextGMG[GMG_URLT_TEXT] = tempURLT;
				}
				
			// WAP needs all three URLs, and ON mode with a static type needs URLT. If either check
			// fails, the feature is switched off and WAP is marked unavailable.
			if(ms_iGMGType == GMG_TYPE_WAP && (ms_zGMGUrl[GMG_URL1] == null || ms_zGMGUrl[GMG_URL2] == null || ms_zGMGUrl[GMG_URL3] == null)
			    || (ms_iGMGOperationMode == GMG_MODE_ON && ms_iGMGType == GMG_TYPE_STATIC && ms_zGMGUrl[GMG_URLT] == null))
			{
				ms_iGMGOperationMode = GMG_MODE_OFF;
				ms_bOpenWAP_Available = false;
			}
			else
			{
				if ( zSettings != null ) {
					zTempString = (java.lang.String) zSettings.get("GMG-Location");
					if ( zTempString != null ) {
						if ( zTempString.equals("Exit") ) {
							ms_iGMGLocation = GMG_LOCATION_EXIT;
						} else if ( zTempString.equals("Menu") ) {
							ms_iGMGLocation = GMG_LOCATION_MENU;
						} else if ( zTempString.equals("Boot") ) {
							ms_iGMGLocation = GMG_LOCATION_BOOT;
						}
					try
					{
						{
						     // openRawResource throws Resources.NotFoundException for a missing
						     // resource, so the catch is what sets the flag to false in that case.
						     InputStream tempinput 		= Buzz.context.getResources().openRawResource(R.raw.imgt);
						     if(tempinput == null)
						     {
						    	 ms_bGMG_IMGT_Exists = false;
						     }
						     else
								 {
						    	 ms_bGMG_IMGT_Exists = true;
								 }
						}
					}catch(Exception e)
					{
						ms_bGMG_IMGT_Exists = false;
					}

					}
				}
				else
				{
					ms_iGMGLocation = GMG_LOCATION_MENU;
				}
			}
		}
 	}

		/**
		 * Reads the raw GMG settings resource byte by byte into lines, passes them to parseLines,
		 * then supplies a default menu text. An IOException switches the GMG mode off.
		 */
		static void LoadGMGTexts()
    {
		try
		{
			InputStream zInputStream = Buzz.context.getResources().openRawResource(R.raw.gmg_settings);
			int iLastChar;
			StringBuffer buff = new StringBuffer();
			Vector zVectorLines = new Vector();
			while (true)
			{
				iLastChar = zInputStream.read();
				if (iLastChar == -1)
				{
					break;
				}
				char cChar = (char)iLastChar;
				// Only '\r' ends a line and '\n' is dropped, so CRLF and CR files split into
				// lines, while a file using only '\n' becomes one line.
				if (cChar == '\r')
				{
					zVectorLines.addElement(buff.toString());
					buff.delete(0, buff.length());
				}
				else if (cChar != '\n')
				{
					buff.append(cChar);
				}
			}
			if (buff != null)
			{
				// Text after the last '\r' is added as a final line, which may be empty.
				zVectorLines.addElement(buff.toString());
			}
			zInputStream.close();
			parseLines(zVectorLines);
			
			// If no menu tag matched for this language, "Menu" is used so the menu slot is always
			// filled.
			if (ms_zGMGMenu == null)
			{
				ms_zGMGMenu = convertUnicodeString("Menu");
			    ms_vTextGMG[GMG_MENU_TEXT] = ms_zGMGMenu;
			}
			
			if (ms_zGMGMenu == null)
			{

				ms_iGMGOperationMode = GMG_MODE_OFF;
			}
			return;
		}
		catch (IOException ex)
		{
			ms_iGMGOperationMode = GMG_MODE_OFF;
		}
    }
	
	
			/**
			 * Matches each non-empty line against language-specific tags and stores the decoded
			 * text after the tag in both the named field and its ms_vTextGMG slot. A later
			 * matching line overwrites an earlier one.
			 */
			static void parseLines(Vector pLineList)
    {
		String zTempLine;
		String zLocationSuffix = GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage];
		int totalLines = pLineList.size();
		for (int i = 0; i < totalLines; ++i)
		{
			zTempLine = (String)pLineList.elementAt(i);
			if (zTempLine.equals(""))
			{
				continue;
			}
			if (zTempLine.startsWith("[GMG-Prompt-" + zLocationSuffix + "]"))
			{
				// With a two-letter suffix the tags have fixed lengths: "[GMG-Prompt-xx]" is 15
				// characters, Menu 13, Message 16 and Close 14, which explains each substring
				// offset.
				ms_zGMGPrompt = convertUnicodeString(zTempLine.substring(15));
				if (ms_zGMGPrompt != null)
				{
					ms_vTextGMG[GMG_PROMPT_TEXT] = ms_zGMGPrompt;
				}
			}
			else if (zTempLine.startsWith("[GMG-Prompt-gn]") && ms_zGMGPrompt == null)
			{
				// The generic "gn" prompt is used only while no prompt is set yet, so a localized
				// prompt line wins only if it comes after it or before it in the file. Because the
				// field is static, a prompt left from an earlier call also blocks it.
				ms_zGMGPrompt = convertUnicodeString(zTempLine.substring(15));
				if (ms_zGMGPrompt != null)
				{
					ms_vTextGMG[GMG_PROMPT_TEXT] = ms_zGMGPrompt;
				}
			}
			else if (zTempLine.startsWith("[GMG-Menu-" + zLocationSuffix + "]"))
			{
				ms_zGMGMenu = convertUnicodeString(zTempLine.substring(13));
				if (ms_zGMGMenu != null)
				{
					ms_vTextGMG[GMG_MENU_TEXT] = ms_zGMGMenu;
				}
			}
			else if (zTempLine.startsWith("[GMG-Message-" + zLocationSuffix + "]"))
			{
				
				ms_zGMGMessage = convertUnicodeString(zTempLine.substring(16));
				if (ms_zGMGMessage != null)
				{
					ms_vTextGMG[GMG_MESSAGE_TEXT] = ms_zGMGMessage;
				}
			}
			else if (zTempLine.startsWith("[GMG-Close-" + zLocationSuffix + "]"))
			{
				ms_zGMGClose_Message = convertUnicodeString(zTempLine.substring(14));
				if (ms_zGMGClose_Message != null)
				{
					ms_vTextGMG[GMG_CLOSE_MESSAGE_TEXT] = ms_zGMGClose_Message;
				}
			}
		}
    }
	
	
		static String convertUnicodeString(String pUnicodeString)
    {
		String zDecodedUnicodeString;
		if (pUnicodeString != null)
		{
			int i = 0;
			int numberOfChars = pUnicodeString.length();
			StringBuffer s1 = new StringBuffer();
			while (i < numberOfChars)
			{
				char c = pUnicodeString.charAt(i);
				if ((c == '\\') && (i + 6 <= numberOfChars) && pUnicodeString.charAt(i + 1) == 'u')
				{
					char t = (char) Integer.parseInt(pUnicodeString.substring(i + 2, i + 6), 16);
					s1.append(t);
					i = i + 6;
					
				}
				else
				{
					s1.append(c);
					++i;
				}
			}
			zDecodedUnicodeString = s1.toString();
		}
		else
		{
			zDecodedUnicodeString = null;
		}
		return zDecodedUnicodeString;
    }

		
	/**
	 * The link argument is not read here. The choice rests only on ms_iGMGAppState: CLOSE quits
	 * the app, and any other value asks Main for state 79.
	 */
	static void OpenWapLink(String link)
	{
		{
			if(ms_iGMGAppState == GMG_STATE_CLOSE) 	{
				Buzz.ms_vMain.quitApp();
			}
			else {
				Main.RequestStateChange(79);
			}
		}
	}	

}

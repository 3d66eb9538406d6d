/*
 * Supplies the German text for the client's screens, messages and help pages as one fixed table of
 * key/value string pairs, which getContents hands out. The class extends PropertyReader and adds
 * no state beyond that one static table, so every instance returns the same array. Keys name a
 * role through their suffix, such as .text, .title, .label or .error. In the servererror group the
 * suffix is a status number, and servererror.unexpected is the only key there that is not a
 * number. The Spanish bundle uses the same keys, so a key added or renamed here belongs in that
 * table too.
 */
package com.synevio.blogclient.resources;

import unnamed.PropertyReader;

/**
 * German resource bundle.
 */
public class BlogClientMIDlet_de extends PropertyReader 
{
	private static String[][] contents =
	{
		{"welcome.text.2", 				"Dr\u00fccken Sie OK um Ihren ersten Blog hinzuzuf\u00fcgen."			  	},
		{"getbloglist.text", 			"Blogliste herunterladen"	                           					},
		{"getcategories.text", 			"Kategorien herunterladen"	                           					},
		{"uploadmedia.text",			"Lade Mediaanhang auf den Server"				              		},
		{"uploadentry.text", 			"Lade Blogeintrag auf den Server"		                				},
		{"uploadsuccess.text", 			"Blogeintrag wurde erfolgreich auf den Server geladen"	  				},
		{"addblogsuccess.text", 		"Blogkonto wurde gespeichert." 						   					},
		{"addblogsuccessextra.text", 	"Um die Kontoeinstellungen zu \u00e4ndern, gehen Sie zur Option 'Einstellungen' unter My Blogs."},
		{"updatecategoriessuccess.text","Update der Kategorien war erfolgreich"							},
		{"addcommunitysuccess.text", 	"Blog Community wurde gespeichert. Nun k\u00f6nnen Sie einen neuen Blog hinzuf\u00fcgen."},
		{"sendsms.text",				"Versende SMS"													},
		{"deletesomeblogs.text",		"Bitte l\u00f6schen Sie einige Blogeintr\u00e4ge um mehr freien Speicherplatz zu schaffen."},
									
		/************************************************************/
		/********************* Page titles **************************/
		/************************************************************/
		{"myblogs.title", 				"My Blogs"  			},
		{"addblog.title", 				"Neuen Blog hinzuf\u00fcgen"  	},
		{"selectblog.title", 			"Blog ausw\u00e4hlen"  			},
		{"createnewentry.title",		"Neuen Eintrag erstellen"},
		{"options.title",				"Optionen"},
		{"updatecategories.title",		"Update der Kategorien"},
		{"insertmedia.title",			"Media einf\u00fcgen"},
		{"camera.title",				"Kamera"},
		{"addcommunity.title",			"Community hinzuf\u00fcgen"},
		{"insertlist.title",			"Liste einf\u00fcgen"},
		{"textzoom.title",				"Text Zoom"},
		{"audio.title",					"Audio"},
		{"delete.title",				"L\u00f6schen?"},
		
		
		/************************************************************/
		/********************* Label ********************************/
		/************************************************************/
		{"deletefile.label",			"Dateianhang % l\u00f6schen?"},
		{"deleteentry.label",			"Eintrag l\u00f6schen?"},
		{"deletecommunity.label",		"Community l\u00f6schen?"},
		{"discardchanges.label",		"\u00c4nderungen verwerfen?"},
		{"record.label",				"Aufnahme"},
		{"number.label",				"Telefonnummer"},
		{"community.label", 			"Community"			 	},
		{"communityname.label", 		"Name der Community"		 	},
		{"category.label", 				"Kategorie"			 	},
		{"username.label", 				"Benutzername"			 	},
		{"password.label", 				"Passwort" 			 	},
		{"hostname.label", 				"Servername"			 	},
		{"endpoint.label", 				"Endpunkt"			},
		{"error.label", 				"Fehler:"			 	},
		{"ok.label", 					"OK"			 		},
		{"send.label", 					"Senden"			 		}, 
		{"title.label", 				"Titel"			 		},
		{"text.label", 					"Text"	 				},
		{"options.label", 				"Optionen"	 			},
		{"upload.label", 				"Upload"	 			},
		{"preview.label", 				"Vorschau"  			},
		{"save.label", 					"Speichern"	 			},
		{"layout.label", 				"Layout"  			},
		{"myblogs.label", 				"My Blogs" 			},
		{"exit.label", 					"Beenden" 			},
		{"insert.label", 				"Einf\u00fcgen" 			},
		{"picturevideo.label", 			"Bild/Video" 			},
		{"sound.label", 				"Sound" 				},
		{"media.label", 				"Media"				},
		{"delete.label", 				"L\u00f6schen" 			},
		{"settings.label",				"Einstellungen"			},
		{"newentry.label",			"Neu"			},
		{"addblog.label", 			"Neuen Blog hinzuf\u00fcgen"  	},
		{"pictures.label", 			"Bilder" 			},
		{"videos.label", 			"Videos" 			},
		{"invite.label", 			"Freunde einladen" 			},
		{"sounds.label", 			"Sounds" 			},
		{"video.label", 			"Video"  		},
		{"snapshot.label", 			"Schnappschuss"  		},
		{"name.label", 				"Name" },
		{"api.label", 				"API"  		},
		{"insertlink.label",		"Link einf\u00fcgen"  	},
		{"url.label", 				"URL"  		},
		{"description.label",		"Beschreibung"  	},
		{"published.label", 		"Ver\u00f6ffentlicht"  		},
		{"unpublished.label", 		"Unver\u00f6ffentlicht"  	},
		{"view.label", 				"Ansehen"  		},
		{"edit.label", 				"Bearbeiten"  		},
		{"stop.label", 				"Stop"  		},
		{"play.label", 				"Play"  		},
		{"yes.label", 				"Ja"  		},
		{"no.label", 				"Nein"  		},
		{"update.label",			"Update"},
		{"sendvia.label",			"Senden via"},
		{"sms.label",				"SMS"},
		{"type.label",				"Typ"},
		{"orderedlist.label",		"Geordnet"},
		{"unorderedlist.label",		"Ungeordnet"},
		{"listitem.label",			"Element"},
		{"bold.label",				"Fett"},
		{"italic.label",			"Kursiv"},
		{"underline.label",			"Unterstreichen"},
		{"zoomsmall.label",			"Zoom - (klein)"},
		{"zoomstandard.label",		"Standard"},
		{"zoombig.label",			"Zoom + (gro\u00df)"},
		{"sent.label",				"Nachricht erfolgreich versendet"},		
		{"min.label",           "Min."},
		{"pop.label",           "POP-Server"},
    {"port.label",          "Portnummer"},
		{"registerat.label",		"Registrierung unter"},
		{"capacity.label",		"Speicherkapazit\u00e4t"},
		{"totalused.label",		"belegt"},
		{"available.label",		"verf\u00fcgbar"},
		{"saveaftersend.label", "Speichern nach Senden"},
		{"onphone.label",		"Im Telefon"},
		{"onmmc.label",			"Auf Speicherkarte"},	
		{"help.label",          "Hilfe"},
		
		{"defaultcommunityname.text",	"Neue Community"},
		{"defaulthostname.text",		"http://www.myserver.com"},
		{"defaultendpoint.text",		"/mt/mt-xmlrpc.cgi"},
		
		/************************************************************/
		/********************* Error Messages ***********************/
		/************************************************************/
		{"addblog.error", 				"Es konnte kein neuer Blog hinzugef\u00fcgt werden"									},
		{"addcommunity.error", 				"Es konnte keine neue Community hinzugef\u00fcgt werden"						    },
		{"missingname.error",				"Bitte geben Sie einen Namen ein."														},
		{"missingusername.error",			"Bitte geben Sie einen Benutzernamen ein."														},
		{"missingpassword.error",			"Bitte geben Sie ein Passwort ein."					    },
		{"missinghostname.error",			"Bitte geben Sie einen Servernamen an."					    },
			{"missingendpoint.error",		"Bitte geben Sie einen Endpunkt an."					    	},
		{"missingcommunity.error",			"Bitte w\u00e4hlen Sie eine Community."	},
		{"missingphonenumber.error",		"Bitte geben Sie eine Telefonnummer ein."	},
		{"communityexists.error",			"Name der % Community ist bereits vorhanden."				    },
		{"unexpectedapi.error", 		"Unerwarteter API-Fehler."				 				},
		{"noblogsfound.error", 				"Es konnten keine Blogs gefunden werden."				 					},
		{"nocategoriesfound.error",			"Es konnten keine Kategorien gefunden werden."				 					},
		{"updatecategories.error", 			"Unerwarteter Fehler beim Update der Kategorien"			},
		{"blogexists.error", 			"Blog % ist bereits vorhanden."				 				},				
		{"invalidxml.error", 			"Ung\u00fcltige XML vom Server"				 					},				
		{"emptyxml.error", 				"Antwort von Server: kein Ergebnis"										},
		{"servererror.error", 			"Server meldet einen Fehler:"											},
		{"invalidurl.error", 			"Ung\u00fcltiges URL"				 									},
		{"connect.error", 				"Es konnte keine Verbindung zum Server aufgebaut werden."				},
		{"io.error", 					"Unerwarteter IO-Fehler"												},
		{"camera.error", 				"Unerwarteter Kamerafehler"												},
		{"media.error", 				"Unerwarteter Medienfehler"												},
		{"picsave.error", 				"Unerwarteter Fehler beim Speichern des Bildes"							},
		{"entrysave.error",				"Unerwarteter Fehler beim Speichern des Eintrags"							},
		{"smssend.error",				"SMS konnte nicht gesendet werden"							},
		{"nospace.error",				"Ungen\u00fcgender Speicherplatz"							},
		{"nomemory.error",				"Ungen\u00fcgender Speicherplatz"							},
		{"invalidnumber.error",			"Ung\u00fcltige Telefonnummer"							},
		{"urllength1.error",			"Blog URL ist zu lang"							},
		{"urllength2.error",			"Sende Nachricht ohne URL"							},	
		{"noentries.error",			"F\u00fcr dieses Konto wurden keine Eintr\u00e4ge gefunden."							},
		{"missingattachment.error",		"Anhang % wurde nicht gefunden."},
		{"notenoughchars.error",		"Ungen\u00fcgend Platz zum Einf\u00fcgen des HTML-Tags."},
		{"badattachmenttype.error",		"Medientyp im Anhang wird nicht unterst\u00fctzt."},
		
		/************************************************************/
		/************************ Server Error **********************/
		/************************************************************/
		{  "servererror.500",         "500 - interner Fehler"        },
		{  "servererror.404",         "404 - nicht gefunden"         },
		{  "servererror.401",         "401 - nicht autorisiert"          },
		{  "servererror.503",         "503 - Server reagiert nicht" 		},
		{  "servererror.403",         "403 - Server hat Antrag abgelehnt"           },
		{  "servererror.unexpected",  "Unerwartete Antwort vom Server" 				},

		/************************************************************/
		/************************ Help messages *********************/
		/************************************************************/
		{"statichelp2.text",			"Um den Client zu verwenden, m\u00fcssen Sie zuerst ein Konto bei einer "
										+"unterst\u00fctzten Weblog-Community erstellen."},
		{"statichelp4.text",			"Sie k\u00f6nnen auch Ihre eigenen "
										+"benutzerdefinierten Communities hinzuf\u00fcgen."},
		{"statichelp5.text",			"Hinweis: Vendora garantiert nicht, dass eine Verbindung zu jeder existierenden Weblog-Community hergestellt werden kann."},
		{"addbloghelp1.text",			"Community: W\u00e4hlen Sie "
										+"die Community, bei der Ihr Weblog-Konto registriert ist."},
		{"addbloghelp2.text",			"Sprache: W\u00e4hlen Sie die Sprache der Community (nur bei 20Six)."},
										
		{"addbloghelp3.text",			"API: W\u00e4hlen Sie die API, die"
										+" f\u00fcr die gew\u00e4hlte Community verwendet werden soll."},
		{"addbloghelp4.text",			"Benutzername: Geben Sie den Benutzernamen ein, den Sie"
										+" bei der Registrierung Ihres Weblog-Kontos verwendet haben."},
		{"addbloghelp5.text",			"Passwort: Geben Sie das Passwort ein, das Sie bei der "
										+"Registrierung Ihres Weblog-Kontos verwendet haben."},
		{"addcommunityhelp1.text",		"Name der Community: Geben Sie einen Namen f\u00fcr die neue Community ein."},
		{"addcommunityhelp2.text",		"Servername: Geben Sie den Servernamen f\u00fcr den Community Server ein."},
		{"addcommunityhelp3.text",		"Endpunkt: Geben Sie die Adresse des Endpunkts f\u00fcr die Community API"+
										" ein (siehe Hinweis)."},
		{"addcommunityhelp4.text",		"API: W\u00e4hlen Sie die API, "+
									 "die f\u00fcr die Community verwendet werden soll (siehe Hinweis)."},
		{"helpnote.text",				"Hinweis: Bei einigen der erforderlichen Daten, k\u00f6nnte es notwendig sein,"
										+" in der von der Weblog-Community bereitgestellten Hilfedokumentation nachzuschlagen."},
	  {"change.label", 				"\u00c4ndern" 			},
	  {"categories.title", 				"Kategorien" 			},	
	  {"language.label", 				"Website Sprache" 			},
	  {"wait.label", 				"Bitte warten" 			},
	  {"insertMMC.text", 				"Legen Sie bitte eine Speicherkarte ein." 			},
	  
	  {"saveMedia.text", 				"Bitte w\u00e4hlen Sie den Speicherort f\u00fcr die Medien, die zum Blog % geh\u00f6ren." 			},
	  {"formatting.label", 				"Formatierung" 			},
	  {"deletemedia.title", 				"Media l\u00f6schen" 			},
	  {"accountsettings.label", 				"Accounteinstellungen" 			},
	  {"savesettings.label", 				"Einstellungen 'Speichern'" 			},
	  {"welcome.text.1", 				"Willkommen beim Vendora Blog2Go" 			},
	  {"exitapp.label", 				"Blog2Go beenden?" 			},
	  {"statichelp3.text", 				"Beim Blog2Go sind die folgenden Communities vorstalliert:" 			},
	  {"statichelp1.text", 				"Mit Blog2Go k\u00f6nnen Sie von Ihrem Mobiltelefon aus Inhalte in einen Weblog stellen." 			},
		{"","" },
		{"","" },
		{"","" },
		{"","" },
		{"","" },
		{"","" },
		{"","" },
		{"","" },
  };

  /**
   * Returns the key/value pairs of this bundle.
   * @return the localized strings, one key and value per row
   */
  public final Object[][] getContents() 
  {
    // Hands back the static array itself rather than a copy, so every caller and every instance
    // share one table, and a write into any cell changes that text for all of them. The return
    // type is Object[][], but the array is really a String[][]. Storing a non-String into one of
    // its rows therefore throws ArrayStoreException. The method is final, so a subclass cannot
    // substitute another table.
    return contents;
  }
}

package com.synevio.blogclient.resources;

import unnamed.PropertyReader;

/**
 * Contains the Polish localizable resources.
 */
public class BlogClientMIDlet_pl extends PropertyReader {

	/**
	 * Each row is exactly two strings, key first and localized text second; a row with a missing
	 * or extra element would still compile but break the pairing. The section banners only group
	 * rows for readers: the "Additional Literals & Labels" block also holds welcome.text.1,
	 * statichelp1.text and statichelp3.text, whose siblings sit in earlier sections, so search the
	 * whole array before adding a key to avoid a second row with the same key. Multi-line help
	 * values use + between literals, which Java joins at compile time into one constant string.
	 * Some values, such as deletefile.label, communityexists.error, blogexists.error,
	 * missingattachment.error and saveMedia.text, hold a single % inside the sentence. Keep that
	 * marker when editing those translations. The field is static but not final, so assigning a
	 * new array here would replace the table for all instances at once.
	 */
	private static String[][] contents = {

//-----------------------------------------------------------------------------
// Welcome
//-----------------------------------------------------------------------------

	{ "welcome.text.2", "Naci\u015bnij klawisz OK, aby doda\u0107 pierwszy blog" },

//-----------------------------------------------------------------------------
// Alerts
//-----------------------------------------------------------------------------
	
	// "Blog list download in progress."
	{ "getbloglist.text", "Pobieranie listy blog\u00f3w" },

	// "Category download in progress."
	{ "getcategories.text", "Pobieranie kategorii" },

	// "Upload of media file to server in progress."
	{ "uploadmedia.text", "Przekazywanie za\u0142\u0105cznika multimedialnego na serwer" },

	// "Upload of blog entry to server in progress."
	{ "uploadentry.text", "Przekazywanie wpisu blogu na serwer" },

	// "Blog entry receipt confirmed."
	{ "uploadsuccess.text", "Wpis blogu przekazano pomy\u015blnie" },

	// "Account data saved."
	{ "addblogsuccess.text", "Zapisano konto blogu." },

	// "Accessible via menu command Settings in menu My Blogs."
	{ "addblogsuccessextra.text", "Aby edytowa\u0107 ustawienia konta, wybierz opcj\u0119 Ustawienia w menu Moje blogi." },

	// "Category data saved."
	{ "updatecategoriessuccess.text", "Kategorie zaktualizowano pomy\u015blnie" },

	// "Newcomer community saved."
	{ "addcommunitysuccess.text", "Zapisano wsp\u00f3lnot\u0119 blogu. Mo\u017cesz teraz kontynuowa\u0107 dodawanie nowego blogu." },

	// "Sending SMS message."
	{ "sendsms.text", "Wysy\u0142anie wiadomo\u015bci SMS" },

	// "Delete some blog entries to free space."
	{ "deletesomeblogs.text", "Usu\u0144 niekt\u00f3re wpisy blogu, aby zwolni\u0107 miejsce." },

//-----------------------------------------------------------------------------
// Titles
//-----------------------------------------------------------------------------

	{ "myblogs.title", "Moje blogi" },

	{ "addblog.title", "Dodaj nowy blog" },

	{ "selectblog.title", "Wybierz blog" },

	{ "createnewentry.title", "Utw\u00f3rz nowy wpis" },

	{ "options.title", "Opcje" },

	{ "updatecategories.title", "Zaktualizuj kategorie" },

	{ "insertmedia.title", "Wstaw multimedia" },

	{ "camera.title", "Kamera" },

	{ "addcommunity.title", "Dodaj wsp\u00f3lnot\u0119" },

	{ "insertlist.title", "Wstaw list\u0119" },

	{ "textzoom.title", "Powi\u0119kszenie tekstu" },

	{ "audio.title", "Audio" },

	{ "delete.title", "Usun\u0105\u0107?" },

//-----------------------------------------------------------------------------
// Yes/No Labels
//-----------------------------------------------------------------------------

	{ "deletefile.label", "Usun\u0105\u0107 plik za\u0142\u0105cznika %?" },

	{ "deleteentry.label", "Usun\u0105\u0107 wpis?" },

	{ "deletecommunity.label", "Usun\u0105\u0107 wsp\u00f3lnot\u0119?" },

	{ "discardchanges.label", "Odrzuci\u0107 zmiany?" },

//-----------------------------------------------------------------------------
// Labels
//-----------------------------------------------------------------------------

	{ "record.label", "Nagranie" },

	{ "number.label", "Numer telefonu" },

	{ "community.label", "Wsp\u00f3lnota" },

	{ "communityname.label", "Nazwa wsp\u00f3lnoty" },

	{ "category.label", "Kategoria" },

	{ "username.label", "Nazwa u\u017cytkownika" },

	{ "password.label", "Has\u0142o" },

	{ "hostname.label", "Nazwa hosta" },

	{ "endpoint.label", "Punkt ko\u0144cowy" },

	{ "error.label", "B\u0142\u0105d:" },

	{ "ok.label", "OK" },

	{ "send.label", "Wy\u015blij" },

	{ "title.label", "Tytu\u0142" },

	{ "text.label", "Tekst" },

	{ "options.label", "Opcje" },

	{ "upload.label", "Przeka\u017c" },

	{ "preview.label", "Podgl\u0105d" },

	{ "save.label", "Zapisz" },

	{ "layout.label", "Uk\u0142ad" },

	{ "myblogs.label", "Moje blogi" },

	{ "exit.label", "Zako\u0144cz" },

	{ "insert.label", "Wstaw" },

	{ "picturevideo.label", "Zdj\u0119cie/wideo" },

	{ "sound.label", "D\u017awi\u0119k" },

	{ "media.label", "Multimedia" },

	{ "delete.label", "Usu\u0144" },

	{ "settings.label", "Ustawienia" },

	{ "newentry.label", "Nowy" },

	{ "addblog.label", "Dodaj nowy blog" },

	{ "pictures.label", "Zdj\u0119cia" },

	{ "videos.label", "Wideo" },

	{ "invite.label", "Zapro\u015b innych" },

	{ "sounds.label", "D\u017awi\u0119ki" },

	{ "video.label", "Wideo" },

	{ "snapshot.label", "Zdj\u0119cie" },

	{ "name.label", "Nazwa" },

	{ "api.label", "API" },

	{ "insertlink.label", "Wstaw \u0142\u0105cze" },

	{ "url.label", "URL" },

	{ "description.label", "Opis" },

	{ "published.label", "Opublikowano" },

	{ "unpublished.label", "Nie opublikowano" },

	{ "view.label", "Widok" },

	{ "edit.label", "Edytuj" },

	{ "stop.label", "Zatrzymaj" },

	{ "play.label", "Odtw\u00f3rz" },

	{ "yes.label", "Tak" },

	{ "no.label", "Nie" },

	{ "update.label", "Aktualizuj" },

	{ "sendvia.label", "Wy\u015blij jako" },

	{ "sms.label", "SMS" },

	{ "type.label", "Typ" },

	{ "orderedlist.label", "Kolejno" },

	{ "unorderedlist.label", "Niekolejno" },

	{ "listitem.label", "Element" },

	{ "bold.label", "Pogrubienie" },

	{ "italic.label", "Kursywa" },

	{ "underline.label", "Podkre\u015blenie" },

	{ "zoomsmall.label", "Powi\u0119kszenie - (ma\u0142y)" },

	{ "zoomstandard.label", "Standard" },

	{ "zoombig.label", "Powi\u0119kszenie + (du\u017cy)" },

	{ "sent.label", "Wiadomo\u015b\u0107 wys\u0142ano pomy\u015blnie" },

	{ "min.label", "min" },

	{ "pop.label", "Serwer POP" },

	{ "port.label", "Numer portu" },

	{ "registerat.label", "Zarejestruj w" },

	{ "capacity.label", "Pojemno\u015b\u0107 danych" },

	{ "totalused.label", "Zaj\u0119te" },

	{ "available.label", "Dost\u0119pne" },

	{ "saveaftersend.label", "Zapisz po wys\u0142aniu" },

	{ "onphone.label", "W telefonie" },

	{ "onmmc.label", "Na karcie MultiMediaCard" },

	{ "help.label", "Pomoc" },

//-----------------------------------------------------------------------------
// Literals
//-----------------------------------------------------------------------------

	{ "defaultcommunityname.text", "Nowa wsp\u00f3lnota" },

	{ "defaulthostname.text", "http://www.myserver.com" },

	{ "defaultendpoint.text", "/mt/mt-xmlrpc.cgi" },

//-----------------------------------------------------------------------------
// Errors
//-----------------------------------------------------------------------------

	{ "addblog.error", "Nie mo\u017cna doda\u0107 nowego blogu" },

	{ "addcommunity.error", "Nie mo\u017cna doda\u0107 nowej wsp\u00f3lnoty" },

	{ "missingname.error", "Wprowad\u017a nazw\u0119" },

	{ "missingusername.error", "Wprowad\u017a nazw\u0119 u\u017cytkownika" },

	{ "missingpassword.error", "Wprowad\u017a has\u0142o" },

	{ "missinghostname.error", "Wprowad\u017a nazw\u0119 hosta" },

	{ "missingendpoint.error", "Wprowad\u017a punkt ko\u0144cowy" },

	{ "missingcommunity.error", "Wybierz wsp\u00f3lnot\u0119" },

	{ "missingphonenumber.error", "Wprowad\u017a numer telefonu" },

	{ "communityexists.error", "Jest ju\u017c nazwa wsp\u00f3lnoty %." },

	{ "unexpectedapi.error", "Nieoczekiwany b\u0142\u0105d interfejsu API" },

	{ "noblogsfound.error", "Nie znaleziono \u017cadnych blog\u00f3w" },

	{ "nocategoriesfound.error", "Nie znaleziono \u017cadnych kategorii" },

	{ "updatecategories.error", "Nieoczekiwany b\u0142\u0105d podczas aktualizowania kategorii" },

	{ "blogexists.error", "Jest ju\u017c blog %" },

	{ "invalidxml.error", "Serwer zwr\u00f3ci\u0142 nieprawid\u0142owy plik XML" },

	{ "emptyxml.error", "Serwer zwr\u00f3ci\u0142 pusty wynik" },

	{ "servererror.error", "Serwer zg\u0142asza b\u0142\u0105d:" },

	{ "invalidurl.error", "Nieprawid\u0142owy adres URL" },

	{ "connect.error", "Nie mo\u017cna nawi\u0105za\u0107 po\u0142\u0105czenia z serwerem" },

	{ "io.error", "Nieoczekiwany b\u0142\u0105d We/Wy" },

	{ "camera.error", "Nieoczekiwany b\u0142\u0105d kamery" },

	{ "media.error", "Nieoczekiwany b\u0142\u0105d pliku multimedialnego" },

	{ "picsave.error", "Nieoczekiwany b\u0142\u0105d podczas zapisywania zdj\u0119cia" },

	{ "entrysave.error", "Nieoczekiwany b\u0142\u0105d podczas zapisywania wpisu" },

	{ "smssend.error", "Nie mo\u017cna wys\u0142a\u0107 wiadomo\u015bci SMS" },

	{ "nospace.error", "Za ma\u0142o miejsca na zapis" },

	{ "nomemory.error", "Za ma\u0142o pami\u0119ci" },

	{ "invalidnumber.error", "Nieprawid\u0142owy numer telefonu" },

	{ "urllength1.error", "Zbyt d\u0142ugi adres URL blogu" },

	{ "urllength2.error", "Dostarczanie wiadomo\u015bci bez adresu URL" },

	{ "noentries.error", "Nie znaleziono \u017cadnych wpis\u00f3w dla tego konta" },

	{ "missingattachment.error", "Nie znaleziono pliku za\u0142\u0105cznika %" },

	{ "notenoughchars.error", "Za ma\u0142o miejsca na wstawienie tagu HTML" },

	{ "badattachmenttype.error", "Nieobs\u0142ugiwany typ za\u0142\u0105cznika multimedialnego" },

	{ "servererror.500", "500 - b\u0142\u0105d wewn\u0119trzny" },

	{ "servererror.404", "404 - nie znaleziono" },

	{ "servererror.401", "401 - nie autoryzowano" },

	{ "servererror.503", "503 - serwer niedost\u0119pny" },

	{ "servererror.403", "403 - serwer odrzuci\u0142 \u017c\u0105danie" },

	{ "servererror.unexpected", "Nieoczekiwana odpowied\u017a serwera" },

//-----------------------------------------------------------------------------
// Help Contents
//-----------------------------------------------------------------------------

	{ "statichelp2.text", 
		"Aby m\u00f3c u\u017cy\u0107 klienta, nale\u017cy najpierw utworzy\u0107 konto "
		+ "w obs\u0142ugiwanej wsp\u00f3lnocie blogerskiej." },

	{ "statichelp4.text", 
		"Mo\u017cna tak\u017ce doda\u0107 w\u0142asne wsp\u00f3lnoty." },

	{ "statichelp5.text", 
		"Uwaga! Firma Acmetel nie gwarantuje mo\u017cliwo\u015bci po\u0142\u0105czenia z ka\u017cd\u0105 "
		+ "wsp\u00f3lnot\u0105 blogersk\u0105." },

	{ "addbloghelp1.text", 
		"Wsp\u00f3lnota: Wybierz wsp\u00f3lnot\u0119, w kt\u00f3rej masz zarejestrowane konto blogu." },

	{ "addbloghelp2.text", 
		"J\u0119zyk: wybierz j\u0119zyk wsp\u00f3lnoty (tylko 20Six)." },

	{ "addbloghelp3.text", 
		"API: wybierz interfejs API u\u017cywany w wybranej wsp\u00f3lnocie." },

	{ "addbloghelp4.text", 
		"Nazwa u\u017cytkownika: wprowad\u017a nazw\u0119 u\u017cytkownika zarejestrowanego konta blogu." },

	{ "addbloghelp5.text", 
		"Has\u0142o: wprowad\u017a has\u0142o zarejestrowanego konta blogu." },

	{ "addcommunityhelp1.text", 
		"Nazwa wsp\u00f3lnoty: wprowad\u017a now\u0105 nazw\u0119 nowej wsp\u00f3lnoty." },

	{ "addcommunityhelp2.text", 
		"Nazwa hosta: wprowad\u017a nazw\u0119 hosta serwera wsp\u00f3lnoty." },

	{ "addcommunityhelp3.text", 
		"Punkt ko\u0144cowy: wprowad\u017a adres punktu ko\u0144cowego interfejsu API wsp\u00f3lnoty (patrz uwaga)." },

	{ "addcommunityhelp4.text", 
		"API: wybierz interfejs API u\u017cywany w danej wsp\u00f3lnocie (patrz uwaga)." },

	{ "helpnote.text", 
		"Uwaga! Aby uzyska\u0107 niekt\u00f3re z wymaganych informacji, "
		+ "konieczne mo\u017ce by\u0107 sprawdzenie dokumentacji Pomocy dla danej wsp\u00f3lnoty "
		+ "blogerskiej." },

//-----------------------------------------------------------------------------
// Additional Literals & Labels
//-----------------------------------------------------------------------------

	{ "change.label", "Zmie\u0144" },

	{ "categories.title", "Kategorie" },

	{ "language.label", "J\u0119zyk witryny www" },

	{ "wait.label", "Prosz\u0119 czeka\u0107" },

	{ "insertMMC.text", "W\u0142\u00f3\u017c kart\u0119 MultiMediaCard do telefonu." },

	{ "saveMedia.text", "Wybierz lokalizacj\u0119 zapisu danych multimedialnych "
		+ "nale\u017c\u0105cych do blogu %" },

	{ "formatting.label", "Formatowanie" },

	{ "deletemedia.title", "Usu\u0144 dane multimedialne" },

	{ "accountsettings.label", "Ustawienia konta" },

	{ "savesettings.label", "Zapisz ustawienia" },

	{ "welcome.text.1", "Acmetel Blog2Go \u2013 zapraszamy!" },

	{ "exitapp.label", "Zako\u0144czy\u0107 program Blog2Go?" },

	{ "statichelp3.text", 
		"W programie Blog2Go dost\u0119pne s\u0105 nast\u0119puj\u0105ce preinstalowane wsp\u00f3lnoty:" },

	{ "statichelp1.text",
		"Program Blog2Go umo\u017cliwia publikowanie w blogach sieciowych za pomoc\u0105 telefonu kom\u00f3rkowego." },

	// Empty placeholder entries
	{ "", "" }, { "", "" }, { "", "" }, { "", "" }, { "", "" },
	{ "", "" }, { "", "" }, { "", "" }
	};

	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into a row
	 * changes the strings for every later lookup in the running program. The declared type is
	 * Object[][] while the stored array is String[][]; through Java array covariance, storing a
	 * non-String element through the returned reference throws ArrayStoreException at run time.
	 * The method is final, so a subclass cannot substitute a different table through this call.
	 */
	public final Object[][] getContents() {
		return contents;
	}

}

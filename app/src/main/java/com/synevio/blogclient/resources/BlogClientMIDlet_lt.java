/*
 * Supplies a fixed table of Lithuanian interface texts for a blog-posting client, keyed by
 * identifiers such as "myblogs.title" or "connect.error". The whole table is one static two-column
 * array, built once when the class is initialised. The class's only behaviour is getContents
 * handing that array to the inherited PropertyReader logic. Keys fall into suffix groups: .text
 * for messages, .title for screen titles, .label for field and command names, .error for failure
 * messages, and servererror.<status> for replies to HTTP status codes such as 404 or 503. Nothing
 * is formatted here, so a % inside a value, as in "deletefile.label" or "blogexists.error", stays
 * in the string as a literal character.
 */
package com.synevio.blogclient.resources;

import unnamed.PropertyReader;

/**
 * Each row of localizedStrings is a two-element array with the key at index 0 and the displayed
 * text at index 1. A trailing comma inside a row initialiser, as in the "language.label" row, adds
 * no third element, so that row still has length 2. The comment headings (Titles, Labels, Default
 * Texts, Errors, Help text) only group rows for readers. Nothing in this class depends on row
 * order; getContents simply exposes the rows in the order they are declared.
 */
public class BlogClientMIDlet_lt extends PropertyReader {
    /**
     * The locale info.
     */
    private static String[][] localizedStrings = {
        {  "welcome.text.2",      "Jei norite pridėti savo pirmąjį Blog įrašą, paspauskite „Gerai“ " },
        {  "getbloglist.text",    "Blog sąrašo gavimas" },
        {  "getcategories.text",  "Gauti kategorijų gavimas" },
        {  "uploadmedia.text",    "Garso/vaizdo priedų persiuntimas į serverį" },
        {  "uploadentry.text",    "Blog duomenų persiuntimas į serverį" },
        {  "uploadsuccess.text",  "Blog duomenys sėkmingai persiųsti į serverį" },
        {  "addblogsuccess.text", "Tinklaraščių abonentas įrašytas." },
        {  "addblogsuccessextra.text", "Abonento parametrams pakeisti, naudokitės meniu „Mano tinklaraščiai“ komanda „Nustatymai“." },
        {  "updatecategoriessuccess.text",    "Kategorijos sėkmingai atnaujintos" },
        {  "addcommunitysuccess.text",           "Blog bendruomenė įrašyta. Dabar galite pridėti naują Blog įrašą" },
        {  "sendsms.text",        "Siunčiama žinutė" },
        {  "deletesomeblogs.text", "Kad atsirastų daugiau vietos, pašalinkite kokį nors Blog įrašą" },
        // Titles
        {  "myblogs.title",       "Mano Blogs" },
        {  "addblog.title",       "Pridėti naują Blog įrašą" },
        {  "selectblog.title",    "Pasirinkti Blog įrašą" },
        {  "createnewentry.title","Paruošti naują įrašą" },
        {  "options.title",       "Parinktys" },
        {  "updatecategories.title","Kategorijų atnaujinimas" },
        {  "insertmedia.title",   "Įterpti garso/vaizdo įrašą" },
        {  "camera.title",        "Kamera" },
        {  "addcommunity.title",  "Pridėti bendruomenę" },
        {  "insertlist.title",    "Įterpti sąrašą" },
        {  "textzoom.title",      "Padidinti tekstą" },
        {  "audio.title",         "Garsas" },
        {  "delete.title",        "Pašalinti?" },
        // Labels
        {  "deletefile.label",    "Pašalinti pridėtą failą %?" },
        {  "deleteentry.label",   "Pašalinti įrašą?" },
        {  "deletecommunity.label","Pašalinti bendruomenę?" },
        {  "discardchanges.label","Atšaukti pakeitimus?" },
        {  "record.label",        "Įrašas" },
        {  "number.label",        "Tel. numeris" },
        {  "community.label",     "Bendruomenė" },
        {  "communityname.label", "Bendruomenės pavadinimas" },
        {  "category.label",      "Kategorijos" },
        {  "username.label",      "Vartotojo vardas" },
        {  "password.label",      "Slaptažodis" },
        {  "hostname.label",      "Svetainės kompiuterio vardas" },
        {  "endpoint.label",      "Pabaiga" },
        {  "error.label",         "Klaida:" },
        {  "ok.label",            "Gerai" },
        {  "send.label",          "Siųsti" },
        {  "title.label",         "Pavadinimas" },
        {  "text.label",          "Tekstas" },
        {  "options.label",       "Parinktys" },
        {  "upload.label",        "Nusiuntimas" },
        {  "preview.label",       "Peržiūra" },
        {  "save.label",          "Išsaugoti" },
        {  "layout.label",        "Formatas" },
        {  "myblogs.label",       "Mano Blogs" },
        {  "exit.label",          "Baigti" },
        {  "insert.label",        "Įterpti" },
        {  "picturevideo.label",  "Paveikslėliai/vaizdas" },
        {  "sound.label",         "Garsas" },
        {  "media.label",         "Terpė" },
        {  "delete.label",        "Pašalinti" },
        {  "settings.label",      "Nustatymai" },
        {  "newentry.label",      "Nauja" },
        {  "addblog.label",       "Pridėti naują Blog" },
        {  "pictures.label",      "Paveikslėliai" },
        {  "videos.label",        "Vaizdo įrašai" },
        {  "invite.label",        "Pakvieskite draugą" },
        {  "sounds.label",        "Garsai" },
        {  "video.label",         "Vaizdas" },
        {  "snapshot.label",      "Momentinė nuotrauka" },
        {  "name.label",          "Vardas" },
        {  "api.label",           "API" },
        {  "insertlink.label",    "Įterpti nuorodą" },
        {  "url.label",           "URL" },
        {  "description.label",   "Aprašas" },
        {  "published.label",     "Paskelbta" },
        {  "unpublished.label",   "Nepaskelbta" },
        {  "view.label",          "Rodinys" },
        {  "edit.label",          "Redaguoti" },
        {  "stop.label",          "Stabdyti" },
        {  "play.label",          "Atkurti" },
        {  "yes.label",           "Taip" },
        {  "no.label",            "Ne" },
        {  "update.label",        "Atnaujinti" },
        {  "sendvia.label",       "Siųsti:" },
        {  "sms.label",           "Žinutė" },
        {  "type.label",          "Tipas" },
        {  "orderedlist.label",   "Surūšiuota" },
        {  "unorderedlist.label", "Nesurūšiuota" },
        {  "listitem.label",      "Elementas" },
        {  "bold.label",          "Paryškintas" },
        {  "italic.label",        "Pasviras" },
        {  "underline.label",     "Pabrauktas" },
        {  "zoomsmall.label",     "Mažinimas" },
        {  "zoomstandard.label",  "Įprastas" },
        {  "zoombig.label",       "Didinimas" },
        {  "sent.label",          "Pranešimas sėkmingai išsiųstas" },
        {  "min.label",           "min." },
        {  "pop.label",           "POP serveris" },
        {  "port.label",          "Prievado numeris" },
        {  "registerat.label",    "Registruotis" },
        {  "capacity.label",      "Atminties talpa" },
        {  "totalused.label",     "užimta" },
        {  "available.label",     "prieinama" },
        {  "saveaftersend.label", "Įrašyti po siuntimo" },
        {  "onphone.label",       "Telefone" },
        {  "onmmc.label",         "Garso/vaizdo kortelėje" },
        {  "help.label",          "Žinynas" },

        // Default Texts
        {  "defaultcommunityname.text", "Nauja bendruomenė" },
        {  "defaulthostname.text", "http://www.myserver.com" },
        {  "defaultendpoint.text", "/mt/mt-xmlrpc.cgi" },

        // Errors
        {  "addblog.error",             "Naujo Blog įrašo pridėti neįmanoma" },
        {  "addcommunity.error",        "Naujos bendruomenės pridėti neįmanoma" },
        {  "missingname.error",         "Nurodykite vardą" },
        {  "missingusername.error",     "Nurodykite vartotojo vardą" },
        {  "missingpassword.error",     "Nurodykite slaptažodį" },
        {  "missinghostname.error",     "Nurodykite svetainės serverio vardą" },
        {  "missingendpoint.error",     "Nurodykite pabaigą" },
        {  "missingcommunity.error",    "Pasirinkite bendruomenę" },
        {  "missingphonenumber.error",  "Nurodykite telefono numerį" },
        {  "communityexists.error",     "Bendruomenė vardu % jau yra" },
        {  "unexpectedapi.error",       "Netikėta API klaida" },
        {  "noblogsfound.error",        "Blog įrašų nerasta" },
        {  "nocategoriesfound.error",   "Kategorijų nerasta" },
        {  "updatecategories.error",    "Netikėta kategorijų atnaujinimo klaida" },
        {  "blogexists.error",          "Blog % jau sukurtas" },
        {  "invalidxml.error",          "Iš serverio grąžintas blogas XML" },
        {  "emptyxml.error",            "Serveris grąžino tuščią rezultatą " },
        {  "servererror.error",         "Serveris praneša apie klaidą:" },
        {  "invalidurl.error",          "Neteisingas URL" },
        {  "connect.error",             "Serveris nepasiekiamas" },
        {  "io.error",                  "Netikėta IO klaida" },
        {  "camera.error",              "Netikėta kameros klaida" },
        {  "media.error",               "Netikėta garso/vaizdo klaida" },
        {  "picsave.error",             "Netikėta klaida įrašant paveikslėlį" },
        {  "entrysave.error",           "Netikėta klaida įrašant įrašą" },
        {  "smssend.error",             "Žinutės išsiųsti neįmanoma" },
        {  "nospace.error",             "Duomenims trūksta vietos" },
        {  "nomemory.error",            "Trūksta vietos atminčiai" },
        {  "invalidnumber.error",       "Neteisingas telefono numeris" },
        {  "urllength1.error",          "Per ilgas Blog URL" },
        {  "urllength2.error",          "Pranešimo siuntimas be URL" },
        {  "noentries.error",           "Šiam abonentui nerasta jokių įrašų " },
        {  "missingattachment.error",   "Priedas % nerastas" },
        {  "notenoughchars.error",      "HTML žymėms įterpti trūksta  atminties" },
        {  "badattachmenttype.error",   "Garso/vaizdo priedo tipas nepalaikomas." },
        {  "servererror.500",           "500 - vidinė klaida" },
        {  "servererror.404",           "404 - nerasta" },
        {  "servererror.401",           "401 - neleidžiama" },
        {  "servererror.503",           "503 - nėra atsakymo iš serverio" },
        {  "servererror.403",           "403 - serveris atmetė užklausą" },
        {  "servererror.unexpected",    "Netikėtas atsakymas iš serverio" },
        

        // Help text
        {  "statichelp2.text",  "Jei norite pasinaudoti kliento programa, turite pirmiausiai sukurti abonentą palaikomoje Blog žurnalų bendruomenėje." },
        {  "statichelp4.text",  "Jus galite pridėti savo bendruomenes." },
        {  "statichelp5.text",  "Pastaba: „Nordana“ negarantuoja ryšio su kiekviena sukurta Weblog bendruomene." },
        {  "addbloghelp1.text", "Bendruomenė: pasirinkite bendruomenę, kurioje įregistruotas jūsų Weblog abonentas." },
        {  "addbloghelp2.text", "Pasirinkite bendruomenės kalbą (tik 20Six)." },
        {  "addbloghelp3.text", "API: pasitinkite API, naudojamą pasirinktoje bendruomenėje." },
        {  "addbloghelp4.text", "Vartotojo vardas: įveskite vartotojo vardą, kurį pasirinkote registruodami savo Weblog abonentą. " },
        {  "addbloghelp5.text", "Slaptažodis: įveskite slaptažodį, kurį pasirinkote registruodami savo Weblog abonentą." },
        {  "addcommunityhelp1.text", "Bendrijos vardas: suteikite vardą naujai bendruomenei." },
        {  "addcommunityhelp2.text", "Pagrindinio kompiuterio vardas: įveskite bendruomenės pagrindinio kompiuterio vardą." },
        {  "addcommunityhelp3.text", "Galinis punktas: suteikite bendrijos API galinio punkto adresą (žiūr. pastabą)." },
        {  "addcommunityhelp4.text", "API: pasirinkite API, kurį galite naudoti pasirinktoje bendruomenėje (žiūr. pastabą)" },
        {  "helpnote.text",          "Pastaba: tam tikros reikalingos informacijos galbūt teks ieškoti Weblog bendruomenės dokumentuose.   " },
        {  "change.label", "Keisti" },
        {  "categories.title", "Kategorijos" },
        {
               "language.label",
               "Svetainės kalbos",
        },
        {
               "wait.label",
               "Palaukite"
        },
        {
               "insertMMC.text",
               "Įdėkite į mobilųjį telefoną daugialypės terpės kortelę."
        },
        {
               "saveMedia.text",
               "Pasirinkite, kur norėtumėte įrašyti žiniaraščio % duomenų terpę."
        },
        {
               "formatting.label",
               "Formatavimas"
        },
        {
               "deletemedia.title",
               "Pašalinti duomenų nešėją"
        },
        {
               "accountsettings.label",
               "Abonemento nustatymai"
        },
        {
               "savesettings.label",
               "Įrašyti nustatymus"
        },
        {
               "welcome.text.1",
               "Sveiki atvykę į Nordana Blog2Go"
        },

        {
               "exitapp.label",
               "Uždaryti Blog2Go?"
        },

        {
               "statichelp3.text",
               " Blog2Go įdiegtos tokios bendruomenės:"
        },
        {
               "statichelp1.text",
               "Su Blog2Go galite įrašyti turinį iš savo mobiliojo telefono į žiniaraštį."
        },
        {
               "", "",
        },
        {
               "", "",
        },
        {
               "", "",
        },
        {
               "", "",
        },
        {
               "", "",
        },
        {
               "", "",
        },
        {
               "", "",
        },
        {
               "", "",
        },
    };

    /**
     * Declared final, so a subclass cannot substitute a different table for this locale. The
     * static String[][] is returned as Object[][] through Java array covariance, without a copy.
     * Every instance and every caller therefore sees the same row arrays. Storing a non-String
     * element through the returned Object[][] would throw ArrayStoreException at runtime, because
     * the underlying arrays are really String[].
     */
    public final Object[][] getContents() {
        // Returning the field itself means callers read the very rows initialised above. For
        // example, the row for "ok.label" yields element 0 = "ok.label" and element 1 = "Gerai",
        // and "servererror.404" yields "404 - nerasta".
        return localizedStrings;
    }
}
